#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied to target/aar/, puts their classes on the
# class path (target/classes; test-only AARs into target/test-classes), and links every resource
# with Debian's aapt (aapt1) into target/app.ap_, plus R.java for the app and, for each library
# package, an R.java that holds just the symbols of that library's R.txt with the app's final ids.
# usage: sh aapt.sh ANDROID_SRC_DIR BUILD_DIR FRAMEWORK_RES_APK APP_PACKAGE
#   ANDROID_SRC_DIR holds AndroidManifest.xml, res/ and (optionally) assets/
set -eu
src=$1; out=$2; fw=$3; app=$4
x=$out/aar-x; gen=$out/generated-sources/aapt
# start from empty class dirs: after a version change, stale library classes would linger there
# (everything is recompiled anyway, since R.java is regenerated on every run)
rm -rf "$x" "$gen" "$out/classes" "$out/test-classes"
mkdir -p "$x" "$gen" "$out/classes" "$out/test-classes"

# aapt2-only <macro> resources (material >= 1.9): inline every @macro/NAME, drop the <macro>s
inline_macros() {
  grep -q '<macro ' "$1/values/values.xml" 2>/dev/null || return 0
  m=$1/../macros.xml; cp "$1/values/values.xml" "$m"
  { echo "$1/values/values.xml"; grep -rl '@macro/' "$1"; } | sort -u | while read -r f; do
    awk -v V="$m" 'BEGIN {
        while ((getline l < V) > 0)
          if (match(l, /<macro name="[^"]*">[^<]*<\/macro>/)) {
            s = substr(l, RSTART, RLENGTH); n = s; sub(/^<macro name="/, "", n); sub(/".*/, "", n)
            v = s; sub(/^<macro name="[^"]*">/, "", v); sub(/<\/macro>$/, "", v); mac[n] = v } }
      /<macro name=/ { next }
      { for (i = 0; i < 50 && match($0, /@macro\/[A-Za-z0-9_.]+/); i++)
          $0 = substr($0, 1, RSTART - 1) mac[substr($0, RSTART + 7, RLENGTH - 7)] substr($0, RSTART + RLENGTH)
        print }' "$f" > "$f.tmp" && mv "$f.tmp" "$f"
  done
}

res=""
for a in "$out"/aar/all/*.aar; do
  n=$(basename "$a" .aar); d=$x/$n
  mkdir -p "$d"; unzip -q -o "$a" -d "$d"
  if [ -f "$out/aar/main/$n.aar" ]; then cls=$out/classes; else cls=$out/test-classes; fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -d "$cls" -x "META-INF/MANIFEST.MF" >/dev/null
  done
  if [ "$cls" = "$out/classes" ] && [ -d "$d/res" ] && [ -s "$d/R.txt" ]; then
    # configurations for API 30+ may name framework resources that API-29 framework-res lacks
    # (e.g. @android:color/system_neutral1_1000 in values-v31): drop them
    find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
    # aapt1 syntax gaps: <id name=".."/> (aapt2 shorthand); format= on a framework attr in a
    # declare-styleable ("Attribute android:X has already been defined"); a percentage in
    # <dimen> ("Fraction types not allowed")
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:\([^"]*\)"#<attr name="android:\1"#g' \
      -e 's#<attr name="android:\([^"]*\)" format="[^"]*"#<attr name="android:\1"#g' \
      -e 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    # aapt1 cannot resolve an @id/ that is declared (@+id/) further down the same file
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    inline_macros "$d/res"
    res="$res -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    mkdir -p "$x/rtxt"; cat "$d/R.txt" >> "$x/rtxt/$p"
  fi
done

# androidx.core >= 1.7 declares <attr name="android:lStar"/> (API 31). framework-res (API 29) has
# no such attribute, so give aapt a second, tiny 'android' package that defines it with the id
# that android.R.attr.lStar has on API 31+ (0x01010647), as Robolectric's SDK 35 sees it.
e=$x/android-ext; mkdir -p "$e/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$e/AndroidManifest.xml"
cat > "$e/res/values/attrs.xml" <<'XML'
<resources>
    <attr name="lStar" format="float"/>
    <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M "$e/AndroidManifest.xml" -S "$e/res" -F "$x/android-ext.ap_"

# The code names anims by ids of type 0x01 and attrs by ids of type 0x04, but aapt1 insists that type
# 0x01 is attr: link with those pins swapped, then swaptypes.py swaps the two types back.
rm -rf "$x/app-res"; cp -R "$src/res" "$x/app-res"
find "$x/app-res" -path '*/values*' -name '*.xml' -exec sed -i \
  -e '/<public[^>]*type="anim"/s/id="0x7f01/id="0x7f04/' \
  -e '/<public[^>]*type="attr"/s/id="0x7f04/id="0x7f01/' {} +

assets=""; [ -d "$src/assets" ] && assets="-A $src/assets"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$src/AndroidManifest.xml" \
  -S "$x/app-res" $res $assets \
  -I "$fw" -I "$x/android-ext.ap_" \
  -J "$gen" --output-text-symbols "$x" \
  --custom-package "$app" \
  -F "$out/app.ap_"
set +x
python3 "$(dirname "$0")/swaptypes.py" 1 4 "$out/app.ap_" "$x/R.txt" "$gen/$(echo "$app" | tr . /)/R.java"

# Library R classes: the library's own symbols (its R.txt), valued as in the app's R.txt.
for r in "$x"/rtxt/*; do
  p=$(basename "$r"); dir=$gen/$(echo "$p" | tr . /); mkdir -p "$dir"
  awk -v P="$p" '
    NR == FNR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; typ[k] = $1; next }
    { k = $2 " " $3; if (!(k in val) || (k in done)) next; done[k] = 1
      if (!($2 in body)) order[++n] = $2
      body[$2] = body[$2] "    public static final " typ[k] " " $3 " = " val[k] ";\n" }
    END { printf "package %s;\n\npublic final class R {\n", P
          for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
          print "}" }' "$x/R.txt" "$r" > "$dir/R.java"
done
