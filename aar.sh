# Unpacks the AARs into target/classes and runs aapt over all resources.
set -e
cd target
rm -rf generated-sources/r aarx
mkdir -p generated-sources/r classes aarx
res=""
pkgs=com.welmenia.media.style:com.welmenia.media.webview
for a in dependency/*.aar; do
  d=aarx/${a#dependency/}
  unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] && find $d/res -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} + && res="$res -S $d/res"
  pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ --extra-packages $pkgs
