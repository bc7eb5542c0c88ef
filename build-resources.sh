#!/bin/sh
# Builds the resources with Debian's aapt2: the libraries' res and src/main/res are linked into
# target/resources.ap_ with the ids that the checked-in R.java gives (stable ids), and R classes
# are written for the libraries. Capitalised style names stand dotted in the resources
# (Theme_PhotoFramesApp is Theme.PhotoFramesApp). Robolectric reads the result through test_config.properties.
set -e
T=target; rm -rf $T/res-c $T/gen-r; mkdir -p $T/res-c $T/gen-r $T/test-classes/com/android/tools
P=""; R=""
for f in $T/aars/*.aar; do
  d=$T/aar/$(basename $f .aar); mkdir -p $d; unzip -qo $f -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
  if [ -d $d/res ]; then aapt2 compile --dir $d/res -o $T/res-c/$(basename $d).zip; R="$R -R $T/res-c/$(basename $d).zip"; fi
done
awk '/static final class/ { t=$0; sub(/.*class /,"",t); sub(/ .*/,"",t) }
  /static final int / && t!="styleable" { n=$0; sub(/.*int /,"",n); sub(/ *=.*/,"",n); v=$0; sub(/.*= */,"",v); sub(/;.*/,"",v)
  if (t=="style" && n ~ /^[A-Z]/) gsub(/_/,".",n)
  printf "com.bratero.photoframesapp:%s/%s = 0x%08x\n", t, n, v }' src/main/java/com/bratero/photoframesapp/R.java > $T/stable-ids.txt
aapt2 compile --dir src/main/res -o $T/res-c/app.zip
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  -A src/main/assets --auto-add-overlay --stable-ids $T/stable-ids.txt --extra-packages "${P#:}" \
  --java $T/gen-r -o $T/resources.ap_ $R -R $T/res-c/app.zip
rm $T/gen-r/com/bratero/photoframesapp/R.java
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.bratero.photoframesapp
P
