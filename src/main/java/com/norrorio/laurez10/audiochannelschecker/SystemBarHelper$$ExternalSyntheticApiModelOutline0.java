/*
 * Declares an empty final class with no fields or methods.
 */
package com.norrorio.laurez10.audiochannelschecker;

public final class SystemBarHelper$$ExternalSyntheticApiModelOutline0 {
}
