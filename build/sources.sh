#!/bin/sh
# Copies the sources that the build compiles into BUILD_DIR/src: src/main/java less the files that
# the excludes file names (paths relative to src/main/java, one a line; '#' starts a comment) and less
# com/lannovel/R.java (aapt generates com.lannovel.R), plus the stand-ins in stubs/java.
# The tests go to BUILD_DIR/test-src: src/test/java, less the files named in the excludes file as
# test/PATH, and, when a pattern is given, only the files whose path matches it (grep -E).
# usage: sh sources.sh PROJECT_DIR BUILD_DIR [EXCLUDES_FILE [TEST_PATTERN]]
set -eu
root=$1; out=$2; ex=${3:-$root/excludes.txt}; only=${4:-}
src=$out/src; tsrc=$out/test-src
rm -rf "$src" "$tsrc"; mkdir -p "$src" "$tsrc"
{ echo com/lannovel/R.java; sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$ex"; } \
  | LC_ALL=C sort -u > "$out/excluded.lst"
cd "$root/src/main/java"
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | LC_ALL=C sort \
  | LC_ALL=C comm -23 - "$out/excluded.lst" > "$out/included.lst"
tar -cf - -T "$out/included.lst" | tar -xf - -C "$src"
if [ -d "$root/stubs/java" ]; then cp -R "$root/stubs/java/." "$src/"; fi
if [ -d "$root/src/test/java" ]; then
  cd "$root/src/test/java"
  find . -type f -name '*.java' | sed 's|^\./||' | LC_ALL=C sort \
    | LC_ALL=C comm -23 - "$(sed -n 's|^test/||p' "$out/excluded.lst" | LC_ALL=C sort > "$out/test-excluded.lst"; echo "$out/test-excluded.lst")" \
    | { if [ -n "$only" ]; then grep -E "$only" || true; else cat; fi; } > "$out/test-included.lst"
  if [ -s "$out/test-included.lst" ]; then tar -cf - -T "$out/test-included.lst" | tar -xf - -C "$tsrc"; fi
fi
echo "sources.sh: $(wc -l < "$out/included.lst") files of src/main/java compiled, $(grep -vc '^test/' "$out/excluded.lst") left out"
