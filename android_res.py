#!/usr/bin/env python3
"""Build step run by exec-maven-plugin in generate-sources (see pom.xml).

1. Unpacks every AAR that maven-dependency-plugin copied to target/aar: classes.jar (and
   libs/*.jar) go into target/classes, so kotlinc, kapt, javac and surefire see them.
2. Rewrites the AARs' (and a copy of the app's) res/ for Debian's aapt (v1, API 29
   framework-res.apk): <id>/<macro> tags, % dimens, format= on android: attrs, forward @id
   refs, dirs qualified above -v29, android:lStar, res/navigation -> res/xml.
3. Runs aapt over the app's res + all AAR res: target/resources.ap_ and R.java for the app
   package and every library package (--extra-packages) in target/generated-sources/r; each
   library R is cut down to the symbols in that AAR's R.txt.
   The assets go with it, each font the code loads by name laid as a copy of the machine's DejaVu Sans.
4. Writes com/android/tools/test_config.properties for Robolectric (binary resources).
Usage: android_res.py <basedir> <build-dir>
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base, T = sys.argv[1], sys.argv[2]
FW = os.environ.get("ANDROID_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk")
FONT = "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf"
X, RJ, APPRES = f"{T}/aar-x", f"{T}/generated-sources/r", f"{T}/res-app"
# target/classes is on kapt's classpath (see pom.xml): app classes left there by an earlier build
# (e.g. Hilt's processed-root sentinel) would make Hilt skip generating the component, so every
# build starts from the AAR classes alone
for d in (X, RJ, APPRES, f"{T}/classes", f"{T}/generated-sources/kapt", f"{T}/generated-sources/kaptKotlin", f"{T}/kaptStubs"):
    shutil.rmtree(d, ignore_errors=True)
os.makedirs(RJ); os.makedirs(f"{T}/classes", exist_ok=True)

def manifest_package(path):
    return re.search(r'package="([^"]+)"', open(path, encoding="utf-8").read()).group(1)

# framework attrs newer than API 29 that AAR styleables use: declared locally instead,
# and the R field renamed back afterwards so library code finds e.g. ColorStateListItem_android_lStar
NEW_ANDROID_ATTRS = ["lStar"]

def fix_res(res):
    for d in os.listdir(res):
        if re.search(r"-v(3\d|[4-9]\d)(-|$)", d):          # qualifiers above API 29
            shutil.rmtree(os.path.join(res, d))
    files = glob.glob(f"{res}/*/*.xml")
    macros = {}
    for f in glob.glob(f"{res}/values*/*.xml"):
        for name, val in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[name] = val.strip()
    def expand(v, depth=0):
        return re.sub(r"@macro/(\w+)", lambda m: expand(macros[m.group(1)], depth + 1), v) if depth < 10 else v
    for f in files:
        s = open(f, encoding="utf-8").read(); o = s
        s = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", s)
        s = re.sub(r"@macro/(\w+)", lambda m: expand(macros[m.group(1)]), s)
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', s)
        s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s)
        if "/values" not in f:   # aapt v1 wants @+id on the first (forward) use of an id
            s = s.replace('"@id/', '"@+id/')
        for a in NEW_ANDROID_ATTRS:
            s = s.replace(f'<attr name="android:{a}"/>', f'<attr name="android_{a}_compat" format="float"/>')
        if s != o:
            open(f, "w", encoding="utf-8").write(s)

res_args, pkgs, symbols = [], [], {}
for aar in sorted(glob.glob(f"{T}/aar/*.aar")):
    d = f"{X}/{os.path.basename(aar)[:-4]}"
    zipfile.ZipFile(aar).extractall(d)
    for j in [f"{d}/classes.jar"] + glob.glob(f"{d}/libs/*.jar"):
        if os.path.exists(j):
            with zipfile.ZipFile(j) as z:
                z.extractall(f"{T}/classes", [n for n in z.namelist() if n != "META-INF/MANIFEST.MF"])
    if os.path.isdir(f"{d}/res") and os.listdir(f"{d}/res"):
        fix_res(f"{d}/res")
        res_args += ["-S", f"{d}/res"]
        pkg = manifest_package(f"{d}/AndroidManifest.xml")
        pkgs.append(pkg)
        if os.path.exists(f"{d}/R.txt"):   # the library's own symbols (incl. its dependencies')
            symbols.setdefault(pkg, set()).update(
                tuple(l.split()[1:3]) for l in open(f"{d}/R.txt", encoding="utf-8") if l.strip())

# aapt v1 has no "navigation" resource type: the app's graphs are compiled as res/xml
shutil.copytree(f"{base}/src/main/res", APPRES)
if os.path.isdir(f"{APPRES}/navigation"):
    os.makedirs(f"{APPRES}/xml", exist_ok=True)
    for f in os.listdir(f"{APPRES}/navigation"):
        os.rename(f"{APPRES}/navigation/{f}", f"{APPRES}/xml/{f}")
    os.rmdir(f"{APPRES}/navigation")
    for f in glob.glob(f"{APPRES}/*/*.xml"):
        s = open(f, encoding="utf-8").read()
        if "@navigation/" in s:
            open(f, "w", encoding="utf-8").write(s.replace("@navigation/", "@xml/"))
fix_res(APPRES)

manifest = f"{base}/src/main/AndroidManifest.xml"
app_r = f"{base}/src/main/java/{manifest_package(manifest).replace('.', '/')}/R.java"
if os.path.exists(app_r):
    sys.exit(f"{app_r}: R.java is generated by aapt into {RJ}; aapt v1 cannot reproduce the ids "
             "of an aapt2 R.java (it requires attr to be type 0x01), so delete the checked-in file")
# library packages whose R.java is checked in under src/main/java (e.g. androidx.lifecycle.runtime)
# are left to that file: a generated copy would be a duplicate class
pkgs = [p for p in dict.fromkeys(pkgs) if not os.path.exists(f"{base}/src/main/java/{p.replace('.', '/')}/R.java")]
# the assets, and a copy of the machine's DejaVu Sans (Debian's fonts-dejavu-core) under the name of each font the
# code loads ("fonts/X.ttf"): the app's own fonts are not here, and 140 copies in the repository would outgrow it
ASSETS = f"{T}/assets"
shutil.rmtree(ASSETS, ignore_errors=True)
shutil.copytree(f"{base}/src/main/assets", ASSETS)
os.makedirs(f"{ASSETS}/fonts", exist_ok=True)
for src in glob.glob(f"{base}/src/main/java/**/*.kt", recursive=True):
    for font in re.findall(r'"fonts/([^"/$]+\.(?i:ttf|otf))"', open(src, encoding="utf-8").read()):
        shutil.copyfile(FONT, f"{ASSETS}/fonts/{font}")
assets = ["-A", ASSETS]
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-S", APPRES, *res_args, *assets,
       "-I", FW, "-J", RJ, "--extra-packages", ":".join(pkgs), "-F", f"{T}/resources.ap_"]
subprocess.run(cmd, check=True)

for f in glob.glob(f"{RJ}/**/R.java", recursive=True):
    s = re.sub(r"[ \t]*/\*.*?\*/\n", "", open(f, encoding="utf-8").read(), flags=re.S)  # aapt's javadoc: ~90% of the size
    for a in NEW_ANDROID_ATTRS:
        s = s.replace(f"_android_{a}_compat", f"_android_{a}")
    keep = symbols.get(re.search(r"^package ([\w.]+);", s, re.M).group(1))
    if keep is not None:   # aapt puts every resource in every library R: keep only the R.txt ones
        out, typ, stmt = [], None, None
        for line in s.splitlines(keepends=True):
            if stmt is not None:
                stmt.append(line)
            elif m := re.match(r"\s*public static final class (\w+) \{", line):
                typ = m.group(1); out.append(line); continue
            elif re.match(r"\s*public static final int(\[\])? \w+\s*=", line):
                stmt = [line]
            else:
                out.append(line); continue
            if stmt[-1].rstrip().endswith(";"):
                name = re.match(r"\s*public static final int(?:\[\])? (\w+)", stmt[0]).group(1)
                if (typ, name) in keep:
                    out.extend(stmt)
                stmt = None
        s = "".join(out)
    open(f, "w", encoding="utf-8").write(s)

os.makedirs(f"{T}/test-classes/com/android/tools", exist_ok=True)
with open(f"{T}/test-classes/com/android/tools/test_config.properties", "w") as p:
    p.write(f"android_merged_manifest={manifest}\nandroid_resource_apk={T}/resources.ap_\n"
            f"android_custom_package={manifest_package(manifest)}\n")
