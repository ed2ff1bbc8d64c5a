#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes in target/classes, links
# the app's resources with theirs through Debian's aapt and compiles the R classes it writes.
set -eu
cd "$(dirname "$0")/target"
rm -rf aars r; mkdir -p classes r
res=(); packages=()
for aar in aar/*.aar; do
  dir=aars/$(basename "$aar" .aar); mkdir -p "$dir"; (cd "$dir" && jar xf "../../$aar")
  if [ -f "$dir/classes.jar" ]; then (cd classes && jar xf "../$dir/classes.jar"); fi
  if [ -d "$dir/res" ]; then
    # Debian's aapt knows neither <id name=...> nor the API 31 attribute android:lStar.
    find "$dir/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/' -e '/android:lStar/d' {} +
    res+=(-S "$dir/res"); packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J r --extra-packages "$(IFS=:; echo "${packages[*]}")" -F app.ap_
javac -nowarn -d classes $(find r -name '*.java')
