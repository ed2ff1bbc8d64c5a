package com.norrorio.laurez10.audiochannelschecker;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Utilidad para manejar edge-to-edge de forma compatible entre versiones de Android.
 * Incluye soporte para iconos oscuros/claros en la barra de navegación en distintas versiones.
 */
public class SystemBarHelper {

    /**
     * Aplica edge-to-edge a la actividad, configura la apariencia de los íconos de sistema y, si se pasa un view, añade padding dinámico para los insets.
     *
     * @param activity       La actividad donde aplicar edge-to-edge.
     * @param viewToPad      (opcional) Vista que recibirá padding para los system insets.
     * @param darkSystemIcons Si los íconos de la barra deben ser oscuros (true) o claros (false).
     */
    public static void applyEdgeToEdge(Activity activity, View viewToPad, boolean darkSystemIcons) {
        Window window = activity.getWindow();

        // Habilita edge-to-edge
        WindowCompat.enableEdgeToEdge(window);

        // Control de la apariencia de la barra de estado/navegación
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Android 15+ (API 35+): usar WindowInsetsController
            android.view.WindowInsetsController controller = window.getInsetsController();
            // The controller can be null. Icon appearance is then left unchanged.
            if (controller != null) {
                // LIGHT_* bits mean dark icons for light bars. false gives 0, which clears both
                // bits because the mask passed below covers both.
                int appearance = darkSystemIcons
                        ? android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS | android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                        : 0;
                controller.setSystemBarsAppearance(appearance, android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS | android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
            }
        } else {
            // Versiones anteriores a API 35
            int flags = 0;
            // A light status bar needs API 23 and a light navigation bar needs API 26. Below
            // those, no icon flag is added.
            if (darkSystemIcons) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                }
            }
            // The layout flags are set even when flags is 0, so content still draws behind both
            // bars.
            window.getDecorView().setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }

        // Añadir padding dinámico si se proporcionó un view
        if (viewToPad != null) {
            // The original padding is captured once, so each inset pass adds to it instead of
            // compounding.
            final int paddingLeft = viewToPad.getPaddingLeft();
            final int paddingTop = viewToPad.getPaddingTop();
            final int paddingRight = viewToPad.getPaddingRight();
            final int paddingBottom = viewToPad.getPaddingBottom();
            ViewCompat.setOnApplyWindowInsetsListener(viewToPad, (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(
                        paddingLeft + systemBars.left,
                        paddingTop + systemBars.top,
                        paddingRight + systemBars.right,
                        paddingBottom + systemBars.bottom
                );
                // Consumed insets are not passed on to viewToPad's children.
                return WindowInsetsCompat.CONSUMED;
            });
        }
    }
}
