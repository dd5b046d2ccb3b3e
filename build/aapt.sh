#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class paths and runs Debian's aapt
# over the app's resources and theirs: R sources for the app and the libraries, and resources.ap_.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
for kind in main test; do
  dest=classes; [ "$kind" = test ] && dest=test-classes
  for aar in "$target/aars/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$target/aar/$(basename "$aar" .aar)"
    [ -d "$dir" ] && continue
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$target/$dest" -x 'META-INF/*' '*/R.class' '*/R$*.class' 'R.class' 'R$*.class' || true
    done
    if [ -d "$dir/res" ]; then
      # aapt1 rejects <id name=".."/> and a format attribute before name="android:.." in declare-styleable
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr) format="[^"]*" (name="android:)#\1 \2#g' {} +
    fi
  done
done
res=(-S "$base/src/main/res")
for d in "$target/aar"/*/res; do
  case "$d" in *robolectric*|*monitor*|*androidx.test*) continue;; esac
  [ -d "$d" ] && res+=(-S "$d")
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=androidx.appcompat,androidx.appcompat.resources,androidx.cardview,androidx.constraintlayout.widget,androidx.coordinatorlayout,androidx.core,androidx.fragment,androidx.lifecycle.runtime,androidx.lifecycle.viewmodel,androidx.recyclerview,androidx.savedstate,androidx.transition,androidx.viewpager2,com.google.android.material,com.bumptech.glide,com.youth.banner,com.luck.picture.lib,com.gyf.immersionbar,com.blankj.utilcode
aapt package -f --auto-add-overlay --no-crunch -m -J "$target/generated-sources/r" \
  -M "$base/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${extra//,/:}" -F "$target/resources.ap_" "${res[@]}" "${assets[@]}"
