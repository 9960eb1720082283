#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the AARs in target/aars, links the
libraries' and the app's resources with Debian's aapt2 and writes R.java, the linked .ap_ and
Robolectric's test_config.properties.

Usage: aapt.py BASEDIR TARGETDIR
"""
import glob, os, re, shutil, subprocess, sys, zipfile

AAPT2 = "/usr/lib/android-sdk/build-tools/debian/aapt2"
# The platform's resource table: android-all 14's jar (aapt2 cannot read android-all 15's, and
# Debian's framework-res.apk, Android 10, lacks the attributes the libraries' API 31 resources use).
FRAMEWORK = glob.glob(os.path.join(sys.argv[2], "platform", "android-all-*.jar"))[0]
PACKAGE = "com.tellato.brahmaved"

base, target = sys.argv[1], sys.argv[2]
aars = os.path.join(target, "aars")
work = os.path.join(target, "aapt")
classes = os.path.join(target, "classes")
rdir = os.path.join(target, "generated-sources", "r")
for d in (work, classes, rdir):
    os.makedirs(d, exist_ok=True)


def run(*args):
    r = subprocess.run(args, capture_output=True, text=True)
    if r.returncode:
        sys.exit("aapt2 failed: " + " ".join(args[:3]) + "\n" + r.stdout + r.stderr)


def expand_macros(res):
    """Debian's aapt2 knows no <macro>: put each macro's text in place of @macro/NAME."""
    macro = re.compile(r'<macro name="([^"]+)">(.*?)</macro>\s*', re.S)
    files = glob.glob(os.path.join(res, "**", "*.xml"), recursive=True)
    macros = {}
    for f in files:
        for name, text in macro.findall(open(f, encoding="utf-8").read()):
            macros[name] = text.strip()
    def sub(text):
        for _ in range(5):
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
        return text
    for f in files:
        text = open(f, encoding="utf-8").read()
        new = sub(macro.sub("", text))
        if new != text:
            open(f, "w", encoding="utf-8").write(new)


# Debian's aapt2 crashes on layouts that name framework drawables (@android:drawable/...), as
# androidx.media's notification layouts do; the app uses none of its resources, so of these AARs
# only the classes are unpacked.
CLASSES_ONLY = ("media-",)

# Unpack each AAR once: classes into target/classes, resources into work/<name>.
flats, packages = [], []
for aar in sorted(glob.glob(os.path.join(aars, "*.aar"))):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(work, name)
    stamp = os.path.join(out, ".done")
    if not os.path.exists(stamp):
        shutil.rmtree(out, ignore_errors=True)
        os.makedirs(out)
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry == "AndroidManifest.xml" or (entry.startswith("res/") and not name.startswith(CLASSES_ONLY)):
                    z.extract(entry, out)
                elif entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    jar = z.extract(entry, out)
                    with zipfile.ZipFile(jar) as j:
                        for e in j.namelist():
                            if not e.startswith("META-INF/"):
                                j.extract(e, classes)
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            expand_macros(res)
            run(AAPT2, "compile", "--dir", res, "-o", os.path.join(out, "res.zip"))
        open(stamp, "w").close()
    if os.path.exists(os.path.join(out, "res.zip")):
        flats.append(os.path.join(out, "res.zip"))
        manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))

app_res = os.path.join(base, "src", "main", "res")
app_zip = os.path.join(work, "app.zip")
run(AAPT2, "compile", "--dir", app_res, "-o", app_zip)

manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
assets = os.path.join(base, "src", "main", "assets")
apk = os.path.join(work, "app.ap_")
link = [AAPT2, "link", "-I", FRAMEWORK, "--manifest", manifest, "-o", apk, "--java", rdir,
        "--auto-add-overlay", "--no-version-vectors", "--stable-ids",
        os.path.join(base, "src", "main", "stable-ids.txt")]
if packages:
    link += ["--extra-packages", ":".join(sorted(set(packages)))]
if os.path.isdir(assets):
    link += ["-A", assets]
for f in flats + [app_zip]:
    link += ["-R", f]
run(*link)

# Robolectric reads the linked resources through this file on the test class path.
config = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\n"
            "android_custom_package=%s\n" % (manifest, apk, assets, PACKAGE))
