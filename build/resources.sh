#!/usr/bin/env bash
# Links the app's and the AARs' resources with Debian's aapt2, writes R for the app and for each
# library, unpacks the AARs' classes into target/classes and tells Robolectric where all is.
# Arguments: aapt2 path, framework-res.apk path. Run by Maven in generate-sources.
set -euo pipefail
aapt2=$1; framework=$2
cd "$(dirname "$0")/.."
t=target; mkdir -p $t/aar $t/res $t/classes $t/generated-sources/r
stamp=$t/res/stamp
if [ -f $stamp ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml $t/aars -newer $stamp 2>/dev/null | head -1)" ]; then
  exit 0
fi
links=()
for aar in $t/aars/*.aar; do
  name=$(basename "$aar" .aar); dir=$t/aar/$name
  rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    "$aapt2" compile --dir "$dir/res" -o $t/res/$name.zip
    links+=(-R $t/res/$name.zip)
  fi
done
"$aapt2" compile --dir src/main/res -o $t/res/app.zip
"$aapt2" link -I "$framework" --manifest src/main/AndroidManifest.xml "${links[@]}" -R $t/res/app.zip \
  --auto-add-overlay -A src/main/assets --java $t/generated-sources/r --output-text-symbols $t/res/R.txt \
  -o $t/res/resources.ap_
# Each library reads its own R class: its R.txt names with the values the app's link gave them.
for dir in $t/aar/*/; do
  [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ "$pkg" = com.jz.lextpzs ] && continue
  out=$t/generated-sources/r/${pkg//.//}/R.java; mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" 'NR==FNR { k=$1" "$2" "$3; $1=$2=$3=""; v[k]=substr($0,4); next }
    { k=$1" "$2" "$3; if (!(k in v)) next; if (!($2 in seen)) { seen[$2]=1; order[n++]=$2 }
      body[$2]=body[$2] "    public static " $1 " " $3 " = " v[k] ";\n" }
    END { print "package " pkg ";\npublic final class R {"
      for (i=0;i<n;i++) print "  public static final class " order[i] " {\n" body[order[i]] "  }"
      print "}" }' $t/res/R.txt "$dir/R.txt" > "$out"
done
mkdir -p $t/classes/com/android/tools
cat > $t/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$t/res/resources.ap_
android_custom_package=com.jz.lextpzs
PROPS
touch $stamp
