#!/usr/bin/env bash
# Copies src/main/java into the build's source root, leaving out the files that build/left-out.txt names
# (one path a line, relative to the project, followed by " # " and the reason).
set -euo pipefail
BASE=$1   # ${project.basedir}
OUT=$2    # ${project.build.directory}/app-src
rm -rf "$OUT"
mkdir -p "$OUT"
cp -r "$BASE/src/main/java/." "$OUT/"
if [[ -f $BASE/build/left-out.txt ]]; then
  sed -e 's/[[:space:]]*#.*$//' -e '/^[[:space:]]*$/d' "$BASE/build/left-out.txt" |
    while IFS= read -r f; do rm -f "$OUT/${f#src/main/java/}"; done
fi
echo "app-sources: $(find "$OUT" -name '*.kt' -o -name '*.java' | wc -l) source files in the build"
