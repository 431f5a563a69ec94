#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AAR dependencies' classes onto the class paths,
# links all resources (AARs, stand-ins in stubs/libs/res, src/main/res) with Debian's aapt2 into one apk
# for Robolectric, pins the app's resources to the ids of src/main/java/cn/fenvemex/R.java, and writes
# the R classes of the library packages.
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$PWD
T=$ROOT/target
FW=/usr/share/android-framework-res/framework-res.apk
AAPT2=${AAPT2:-aapt2}
mkdir -p "$T/aars" "$T/res" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

list() { [ -f "$1" ] && tr ':' '\n' < "$1" | sed '/^$/d' || true; }
mapfile -t MAIN < <(list "$T/aars-main.txt")
mapfile -t TEST < <(list "$T/aars-test.txt")

# 1. AAR classes: runtime ones into target/classes, test-only ones into target/test-classes
unpack() { # aar outdir
  local aar=$1 out=$2 d="$T/aars/$(basename "$1" .aar)"
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && unzip -qo "$aar"); touch "$d/.done"
  fi
  if [ ! -f "$d/.in-$(basename "$out")" ]; then
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$out" && unzip -qo "$j" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]); done
    touch "$d/.in-$(basename "$out")"
  fi
}
for a in "${MAIN[@]}"; do unpack "$a" "$T/classes"; done
for a in "${TEST[@]}"; do
  case " ${MAIN[*]} " in *" $a "*) ;; *) unpack "$a" "$T/test-classes" ;; esac
done

# 2. compile resources (library res folders qualified above -v29 are left out: framework-res is API 29)
RZIPS=(); PKGS=(com.duxl.baselib com.duxl.newbie com.flyco.roundview com.shizhefei.view.indicator com.bigkoo.pickerview com.chad.library.adapter.base)
for a in "${MAIN[@]}"; do
  d="$T/aars/$(basename "$a" .aar)"
  [ -d "$d/res" ] || continue
  z="$T/res/$(basename "$d").zip"
  if [ ! -f "$z" ]; then
    rm -rf "$d/res-link"; mkdir -p "$d/res-link"
    for sub in "$d"/res/*; do
      [[ "$(basename "$sub")" =~ -v(3[0-9]|[4-9][0-9])($|-) ]] && continue
      cp -r "$sub" "$d/res-link/"
    done
    $AAPT2 compile --dir "$d/res-link" -o "$z"
  fi
  RZIPS+=("$z")
  [ -f "$d/R.txt" ] && PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
rm -f "$T/res/stubs.zip" "$T/res/app.zip"
[ -d stubs/libs/res ] && $AAPT2 compile --dir stubs/libs/res -o "$T/res/stubs.zip" && RZIPS+=("$T/res/stubs.zip")
[ -d src/main/res ] && $AAPT2 compile --dir src/main/res -o "$T/res/app.zip" && RZIPS+=("$T/res/app.zip")
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)

link() { $AAPT2 link -I "$FW" --manifest src/main/AndroidManifest.xml --auto-add-overlay "${ASSETS[@]}" "$@"; }
RARGS=(); for z in "${RZIPS[@]}"; do RARGS+=(-R "$z"); done

# 3. first link: which of R.java's names have a resource behind them
link -o "$T/res/pass1.apk" "${RARGS[@]}" --output-text-symbols "$T/res/R-pass1.txt"

# 4. public.xml pinning those to R.java's ids (styleables are not resources; dotted style names)
mkdir -p "$T/res/public/values"
python3 - "$ROOT/src/main/java/cn/fenvemex/R.java" "$T/res/R-pass1.txt" "$T/res/public/values/public.xml" <<'PY'
import re, sys
rjava, rtxt, out = sys.argv[1:4]
have = set()
for line in open(rtxt):
    p = line.split()
    if len(p) >= 3 and p[1] != 'styleable':
        have.add((p[1], p[2]))
extra = {('attr', 'segItemsId'): 0x7f040427, ('attr', 'segSelectedItemTypeface'): 0x7f04042c,
         ('attr', 'segSelectedTextSize'): 0x7f04042d, ('attr', 'segTypeface'): 0x7f040430}
ids, typ = dict(extra), None
import glob
styles = {}
for x in glob.glob('src/main/res/values*/*.xml') + glob.glob('stubs/libs/res/values*/*.xml'):
    for m in re.finditer(r'<style\s+name="([^"]+)"', open(x, encoding='utf-8').read()):
        styles[m.group(1).replace('.', '_')] = m.group(1)
for line in open(rjava, encoding='utf-8'):
    m = re.match(r'\s*public static final class (\w+)', line)
    if m: typ = m.group(1); continue
    m = re.match(r'\s*public static (?:final )?int (\w+) = (-?\w+);', line)
    if m and typ != 'styleable':
        ids[(typ, m.group(1))] = int(m.group(2), 0)
with open(out, 'w') as f:
    f.write('<resources>\n')
    for (t, n), v in sorted(ids.items(), key=lambda kv: kv[1]):
        if (t, n) in have:
            name = styles.get(n, n) if t == 'style' else n
            f.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (t, name, v & 0xffffffff))
    f.write('</resources>\n')
PY
$AAPT2 compile --dir "$T/res/public" -o "$T/res/public.zip"

# 5. final link, with the R classes of every library package
rm -rf "$T/res/gen"; mkdir -p "$T/res/gen"
IFS=: ; EXTRA="${PKGS[*]}"; unset IFS
link -o "$T/res/app.apk" "${RARGS[@]}" -R "$T/res/public.zip" --java "$T/res/gen" \
  --extra-packages "$EXTRA" --custom-package cn.fenvemex --output-text-symbols "$T/res/R.txt"
rm -f "$T/res/gen/cn/fenvemex/R.java"   # src/main/java/cn/fenvemex/R.java is the app's R
rm -rf "$T/generated-sources/r"; cp -r "$T/res/gen" "$T/generated-sources/r"

# 6. where Robolectric finds them
mkdir -p "$T/test-classes/com/android/tools"
{
  echo "android_merged_manifest=$ROOT/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$T/res/app.apk"
  [ -d src/main/assets ] && echo "android_merged_assets=$ROOT/src/main/assets"
  echo "android_custom_package=cn.fenvemex"
} > "$T/test-classes/com/android/tools/test_config.properties"
