#!/usr/bin/env bash
# Build step run by Maven (generate-sources) before compiling:
#  1. target/build-src: the sources that compile today (src/main/java and stubs/, less build/excluded.txt and the pieces A.2.java);
#  2. each AAR (copied by maven-dependency-plugin into target/aar-files) unpacked into target/aar, and its classes.jar
#     (and libs/*.jar) onto the class path (target/classes);
#  3. R for com.highlive.live, com.app.live and the AARs' packages, made by Debian's aapt from src/main/res and the AARs' res/,
#     where the first commit holds a library package's R too, aapt's copy is built; also target/resources.ap_ for Robolectric;
#  4. target/classpath.txt: the compile class path as javac takes it (for ../shared/gaps).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

python3 - <<'PY'
import os, re, shutil
excluded = {l.strip() for l in open('build/excluded.txt') if l.strip() and not l.startswith('#')}
piece = re.compile(r'\.\d+\.(java|kt)$')
dst = 'target/build-src'
shutil.rmtree(dst, ignore_errors=True)
for root in ('src/main/java', 'stubs'):
    for r, _, fs in os.walk(root):
        for f in fs:
            p = os.path.join(r, f)
            if not f.endswith(('.java', '.kt')) or piece.search(f) or p in excluded:
                continue
            q = os.path.join(dst, os.path.relpath(p, root))
            os.makedirs(os.path.dirname(q), exist_ok=True)
            shutil.copy2(p, q)
PY

aars=$(ls $T/aar-files)
if [ "$(cat $T/aar-classes/.done 2>/dev/null)" != "$aars" ]; then
  rm -rf $T/aar $T/aar-classes && mkdir -p $T/aar $T/aar-classes
  for f in $T/aar-files/*.aar; do
    unzip -qo "$f" -d "$T/aar/$(basename "$f" .aar)"
  done
  for jar in $T/aar/*/classes.jar $T/aar/*/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $T/aar-classes -x 'META-INF/*' > /dev/null 2>&1 || true
  done
  # the AARs' values are aapt2's output: write their <id> tags in aapt's form and keep each attr once in a styleable
  python3 - <<'PY'
import glob, os, re
for p in glob.glob('target/aar/*/res/values*/*.xml'):
    s = open(p, encoding='utf-8').read()
    t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    def once(m):
        seen = set()
        def keep(a):
            name = re.search(r'name="([^"]+)"', a.group(1)).group(1)
            if name in seen:
                return ''
            seen.add(name)
            return a.group(0)
        return re.sub(r'\s*<attr\b([^>]*?)(/>|>[\s\S]*?</attr>)', keep, m.group(0))
    t = re.sub(r'<declare-styleable[\s\S]*?</declare-styleable>', once, t)
    t = re.sub(r'<attr format="[^"]*" name="(android:\w+)"', r'<attr name="\1"', t)
    if t != s:
        open(p, 'w', encoding='utf-8').write(t)
# aapt takes an id named before the layout that makes it only when a values file declares it
for d in glob.glob('target/aar/*/res'):
    ids = sorted({i for p in glob.glob(d + '/layout*/*.xml') for i in re.findall(r'@\+id/(\w+)', open(p, encoding='utf-8').read())})
    if ids:
        os.makedirs(d + '/values', exist_ok=True)
        open(d + '/values/aapt_ids.xml', 'w').write('<resources>\n' + ''.join(f'  <item type="id" name="{i}"/>\n' for i in ids) + '</resources>\n')
PY
  echo "$aars" > $T/aar-classes/.done
fi
mkdir -p $T/classes && cp -r $T/aar-classes/. $T/classes/

own=$(find src/main/java -name 'R.java' -o -name 'R$*.java' | xargs -n1 dirname | sort -u | sed 's|^src/main/java/||; s|/|.|g')
extra=com.app.live
res=()
for d in $T/aar/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -n "$pkg" ] || continue
  extra="$extra:$pkg"
  # a library package whose R the first commit holds (the first build's ids, left when its constants were inlined): R
  # stands twice; build aapt's copy, whose fields the library's own classes read and whose ids these resources have
  if grep -qx "$pkg" <<<"$own"; then rm -f "$T/build-src/${pkg//.//}/R.java"; fi
done
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -F $T/resources.ap_ \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -I $FRAMEWORK --extra-packages "$extra"

rm -rf $T/r-classes && mkdir -p $T/r-classes
find $T/generated-sources/r -name '*.java' > $T/r-sources.txt
javac -nowarn -d $T/r-classes @$T/r-sources.txt
echo "$(cat $T/maven-classpath.txt):$PWD/$T/aar-classes:$PWD/$T/r-classes" > $T/classpath.txt
# Robolectric reads the resource table (with the manifest aapt packed in it) from this file on the test class path
mkdir -p $T/classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_custom_package=com.highlive.live\n' "$PWD/$T/resources.ap_" > $T/classes/com/android/tools/test_config.properties
