#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after dependency:list wrote target/aars/aars.txt.
#  0. rewrite the libraries built on the old support library to AndroidX (build/Jetify.java): the AARs named
#     in $JETIFY, and the jars that dependency:copy put in target/jetify/jars (unpacked into target/classes)
#  1. unpack each AAR; put classes.jar + libs/*.jar contents on the class path
#     (target/classes for compile/runtime AARs, target/test-classes for test-scoped AARs)
#  2. aapt: R.java for the app package and every library package that has resources,
#     and a binary resources apk (+ manifest, merged assets) for Robolectric.
set -euo pipefail

OUT=$1        # ${project.build.directory}
MANIFEST=$2   # src/main/AndroidManifest.xml
RES=$3        # src/main/res
ASSETS=$4     # src/main/assets (may not exist)
FW=$5         # framework-res.apk (android.jar equivalent for aapt)
AAPT=${6:-aapt}
FIXUP=${7:-true} # rewrite aapt2-only resource syntax in AARs so aapt v1 + API 29 can link it
JETIFY=${8:-}     # group:artifact,... of AARs built on the support library: rewritten to AndroidX first
JETIFIER_CP=${9:-} # Jetifier's class path (for build/Jetify.java)
HERE=$(cd "$(dirname "$0")" && pwd)

# aapt v1 (Debian 10.0.0) cannot read some things AGP/aapt2 put in newer AARs:
#  - <id name="x"/>                                   -> <item type="id" name="x"/>
#  - <attr name="android:foo" format="..."/> in a declare-styleable (re-declared format) -> drop format
#  - android:lStar (API 31, missing from API 29 framework-res):
#      * in color state lists: drop the attribute (only used on API 31+)
#      * in <declare-styleable>: replace by a local attr named android_lStar, so the generated
#        R.styleable.ColorStateListItem_android_lStar field that androidx.core code reads still exists
#  - fractions in <dimen> ("30%")                      -> <item type="dimen" format="fraction">
#  - resource dirs for API 30+ (values-v31, ...) reference framework resources API 29 lacks -> removed
#    (at runtime Robolectric then uses the default/older variants)
#  - <macro name="m">value</macro> + "@macro/m" references (aapt2 only) -> value inlined, macros removed
#  - forward references "@id/x" in layouts to ids declared later in the file -> "@+id/x"
inline_macros() {
  perl -e '
    my @files = split /\0/, `find "$ARGV[0]" -name "*.xml" -print0`;
    my (%m, %text);
    for my $f (@files) {
      open(my $fh, "<", $f) or die $!; local $/; $text{$f} = <$fh>; close $fh;
      while ($text{$f} =~ m{<macro name="([^"]+)">(.*?)</macro>}gs) { $m{$1} = $2 }
    }
    exit 0 unless %m;
    for (1 .. 10) { for my $k (keys %m) { $m{$k} =~ s{\@macro/([\w.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge } }
    for my $f (@files) {
      my $t = $text{$f};
      $t =~ s{^[ \t]*<macro name="[^"]+">.*?</macro>[ \t]*\n}{}gms;
      $t =~ s{\@macro/([\w.]+)}{exists $m{$1} ? $m{$1} : die "unknown macro $1 in $f\n"}ge;
      next if $t eq $text{$f};
      open(my $out, ">", $f) or die $!; print $out $t; close $out;
    }' "$1"
}

fixup_res() {
  inline_macros "$1"
  find "$1" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
  find "$1" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
  find "$1" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr[^>]*) format="[^"]*"([^>]*name="android:[^"]*")#\1\2#g' \
    -e 's#(<attr[^>]*name="android:[^"]*"[^>]*) format="[^"]*"#\1#g' \
    -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' \
    -e 's#[[:space:]]android:lStar="[^"]*"##g' \
    -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
}

LIST=$OUT/aars/aars.txt
AARS=$OUT/aars/unpacked
GEN=$OUT/generated-sources/aapt
APKDIR=$OUT/aapt

rm -rf "$AARS" "$GEN" "$APKDIR"
mkdir -p "$AARS" "$GEN" "$APKDIR/assets" "$OUT/classes" "$OUT/test-classes"

# 0. Jetifier: one run for every library to rewrite (IN OUT pairs); AARs then unpack from target/jetify/aars
JET=$OUT/jetify
rm -rf "$JET/aars" "$JET/out"
jet_args=()
while IFS= read -r line; do
  line=${line#"${line%%[![:space:]]*}"}
  [[ $line == *:aar:* ]] || continue
  IFS=: read -r g a _type v scope path <<<"$line"
  if [[ ,$JETIFY, == *",$g:$a,"* ]]; then jet_args+=("$path" "$JET/aars/$(basename "$path")"); fi
done <"$LIST"
for jar in "$JET"/jars/*.jar; do
  if [[ -f $jar ]]; then jet_args+=("$jar" "$JET/out/$(basename "$jar")"); fi
done
if ((${#jet_args[@]})); then
  [[ -n $JETIFIER_CP ]] || { echo "android-res: no Jetifier class path" >&2; exit 1; }
  java -cp "$JETIFIER_CP" "$HERE/Jetify.java" "${jet_args[@]}"
  for jar in "$JET"/out/*.jar; do
    if [[ -f $jar ]]; then unzip -q -o "$jar" -d "$OUT/classes"; fi
  done
  echo "android-res: jetified $((${#jet_args[@]} / 2)) libraries"
fi

res_args=(-S "$RES")
pkgs=()
n=0
# lines: "   group:artifact:aar:version:scope:/abs/path.aar" in Maven resolution order
# (pre-order, direct dependencies first), which is also the resource priority order.
while IFS= read -r line; do
  line=${line#"${line%%[![:space:]]*}"}
  [[ $line == *:aar:* ]] || continue
  IFS=: read -r g a _type v scope path <<<"$line"
  d=$AARS/$g/$a
  mkdir -p "$d"
  if [[ -f $JET/aars/$(basename "$path") ]]; then path=$JET/aars/$(basename "$path"); fi
  unzip -q -o "$path" -d "$d"
  if [[ $scope == test ]]; then cp_dir=$OUT/test-classes; else cp_dir=$OUT/classes; fi
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    if [[ -f $jar ]]; then unzip -q -o "$jar" -d "$cp_dir"; fi
  done
  [[ $scope == test ]] && continue          # test-only AARs: classes only
  if [[ -d $d/res ]]; then
    [[ $FIXUP == true ]] && fixup_res "$d/res"
    res_args+=(-S "$d/res")
  fi
  if [[ -d $d/assets ]]; then cp -r "$d/assets/." "$APKDIR/assets/"; fi
  # library packages that need an R class: those whose R.txt is non-empty
  if [[ -s $d/R.txt ]]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [[ -n $p ]] && pkgs+=("$p")
  fi
  n=$((n + 1))
done <"$LIST"

# jar metadata that must not end up in target/classes
rm -rf "$OUT/classes/META-INF/MANIFEST.MF" "$OUT/classes/module-info.class" "$OUT/classes/META-INF/versions" \
       "$OUT/test-classes/META-INF/MANIFEST.MF" "$OUT/test-classes/module-info.class" "$OUT/test-classes/META-INF/versions"

if [[ -d $ASSETS ]]; then cp -r "$ASSETS/." "$APKDIR/assets/"; fi
cp "$MANIFEST" "$APKDIR/AndroidManifest.xml"

# packages of this project that use R without importing it
pkgs+=(com.norritor com.cylalia com.beltenor.photobrowser com.beltenor.player.utils com.beltenor.ninegridimage)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
echo "android-res: $n AARs, $((${#res_args[@]} / 2)) res dirs, extra R packages: $extra"

"$AAPT" package -f -m --auto-add-overlay \
  -M "$APKDIR/AndroidManifest.xml" \
  "${res_args[@]}" \
  -A "$APKDIR/assets" \
  -I "$FW" \
  -J "$GEN" \
  --extra-packages "$extra" \
  -F "$APKDIR/resources.ap_"

echo "android-res: wrote $APKDIR/resources.ap_ and $(find "$GEN" -name R.java | wc -l) R.java files"
