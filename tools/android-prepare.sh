#!/usr/bin/env bash
# Turns the AARs that maven-dependency-plugin copied to target/aars into what javac/kotlinc/Robolectric need:
#  1. classes.jar (+ libs/*.jar) of main AARs -> target/classes, of test-only AARs -> target/test-classes
#  2. aapt2: app res + every AAR's res -> target/android/resources.ap_ (binary resources for Robolectric)
#     and R.java for the app and every AAR package (same ids) -> target/generated-sources/aapt
#     (an R.java that already exists by hand in src/main/java is not generated again)
#  3. target/android/AndroidManifest.xml (app manifest + activities the test AARs declare)
#     and com/android/tools/test_config.properties on the test class path, which Robolectric reads.
# Usage: android-prepare.sh <basedir> <framework apk/jar for aapt -I>
set -euo pipefail
B=$(cd "$1" && pwd); FW=$2
T=$B/target; A=$T/android; MAIN=$T/aars/main; ALL=$T/aars/all
GEN=$T/generated-sources/aapt; TGEN=$T/generated-test-sources/aapt
rm -rf "$T/java-src"
mkdir -p "$A" "$T/classes" "$T/test-classes/com/android/tools" "$GEN"

# 1. unzip each AAR once into target/android/aar/<name>/, then its classes onto the class path
#    (redone only when an AAR is newer than the stamp, or after mvn clean)
X=$A/aar; stamp=$A/classes.stamp
if [ ! -f "$stamp" ] || [ -n "$(find "$ALL" -newer "$stamp" -name '*.aar' -print -quit)" ] \
   || [ ! -d "$T/classes/androidx" ]; then
  rm -rf "$X"; mkdir -p "$X"
  for f in "$ALL"/*.aar; do
    n=$(basename "$f" .aar)
    unzip -qo "$f" -d "$X/$n" 'AndroidManifest.xml' 'R.txt' 'classes.jar' 'libs/*' 'res/*' 2>/dev/null || true
    if [ -f "$MAIN/$n.aar" ]; then out=$T/classes; else out=$T/test-classes; fi
    for j in "$X/$n"/classes.jar "$X/$n"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$out"
    done
    # compile the AAR's resources once (aapt2 compile -> flat files)
    if [ -d "$X/$n/res" ] && [ -n "$(ls -A "$X/$n/res")" ]; then
      # Debian's aapt2 predates the <macro> resource type (Material >= 1.6): write each @macro/x
      # reference as the macro's value (all are ?attr/...) and drop the definitions
      if grep -rqs '<macro ' "$X/$n/res"; then
        perl -MFile::Find -e 'my (@f, %m); find(sub { push @f, $File::Find::name if /\.xml$/ }, $ARGV[0]);
          for (@f) { open my $h, "<", $_; local $/; my $c = <$h>; $m{$1} = $2 while $c =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g }
          for (@f) { open my $h, "<", $_; local $/; my $c = <$h>; close $h; my $o = $c;
            $c =~ s/[ \t]*<macro name="[^"]+">[^<]*<\/macro>\n?//g; $c =~ s/\@macro\/([\w.]+)/exists $m{$1} ? $m{$1} : $&/ge;
            if ($c ne $o) { open $h, ">", $_; print $h $c; close $h } }' "$X/$n/res"
      fi
      aapt2 compile --dir "$X/$n/res" -o "$X/$n/res.flat.zip"
    fi
  done
  rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/test-classes/META-INF/MANIFEST.MF"
  touch "$stamp"
fi

# 2a. manifest for Robolectric (linked into the apk, whose binary manifest Robolectric's package
#     manager reads): the app's, plus the <activity> lines that test AARs contribute
acts=""
for d in "$X"/*/; do
  n=$(basename "$d"); [ -f "$MAIN/$n.aar" ] && continue
  a=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | grep -o '<activity[^>]*/>' || true)
  acts="$acts$a"
done
sed "s#</application>#${acts//#/\\#}</application>#" "$B/src/main/AndroidManifest.xml" > "$A/AndroidManifest.xml"
# 2b. resources and R classes (aapt2 link: libraries first, the app's res last so it overrides them)
res_args=(); pkgs=(); test_pkgs=()
for d in "$X"/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -f "$d/res.flat.zip" ]; then res_args+=(-R "$d/res.flat.zip"); fi
  # R class only for packages that have symbols and no hand-written R.java in src/main/java
  if [ -s "$d/R.txt" ] && [ ! -f "$B/src/main/java/${pkg//.//}/R.java" ]; then
    pkgs+=("$pkg"); [ -f "$MAIN/$(basename "$d").aar" ] || test_pkgs+=("$pkg")
  fi
done
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$B/src/main/AndroidManifest.xml" | head -1)
rm -rf "$GEN" "$TGEN" "$A/app.flat.zip"; mkdir -p "$GEN" "$TGEN"
aapt2 compile --dir "$B/src/main/res" -o "$A/app.flat.zip"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt2 link -o "$A/resources.ap_" -I "$FW" --manifest "$A/AndroidManifest.xml" \
  --auto-add-overlay "${res_args[@]}" -R "$A/app.flat.zip" \
  --java "$GEN" ${extra:+--extra-packages "$extra"} 2> >(grep -v "Unknown chunk type '200'" >&2)
# hand-written app R.java wins over the generated one; test-only libraries' R go to test sources
if [ -f "$B/src/main/java/${app_pkg//.//}/R.java" ]; then rm -f "$GEN/${app_pkg//.//}/R.java"; fi
for p in "${test_pkgs[@]}"; do
  mkdir -p "$TGEN/${p//.//}"; mv "$GEN/${p//.//}/R.java" "$TGEN/${p//.//}/R.java"
done

mkdir -p "$A/assets"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$A/AndroidManifest.xml
android_merged_assets=$A/assets
android_resource_apk=$A/resources.ap_
android_custom_package=$app_pkg
PROPS
echo "android-prepare: ${#pkgs[@]} R packages (${#test_pkgs[@]} test-only), $(ls "$X" | wc -l) AARs"
