#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class path, res/ for aapt) and builds R and the
# resource APK that Robolectric runs on.
set -e
T=target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"
RES=()
for a in "$T"/aars/*.aar; do
    n=$(basename "$a" .aar)
    unzip -qo "$a" -d "$T/aar/$n"
    [ -f "$T/aar/$n/classes.jar" ] && unzip -qo "$T/aar/$n/classes.jar" -x 'META-INF/*' -d "$T/classes"
    [ -d "$T/aar/$n/res" ] && RES+=(-S "$T/aar/$n/res")
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${RES[@]}" \
    --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.core:androidx.recyclerview:androidx.cardview:androidx.constraintlayout.widget:com.scwang.smart.refresh.layout.kernel:com.bumptech.glide \
    -J "$T/generated-sources/r" \
    -F "$T/app.ap_"
