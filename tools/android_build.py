#!/usr/bin/env python3
"""The Android steps of the Maven build, run by exec-maven-plugin at generate-sources.

- Unpacks every AAR that maven-dependency-plugin copied into target/aars: classes.jar and libs/*.jar
  into target/classes (Maven puts no AAR on a class path), res/ into target/aar-res/<name> with the
  rewrites that Debian's aapt (Android 10) needs, assets/ into target/assets.
  The test-only AARs of target/aars-test go to target/test-libs.
- Copies src/main/java into target/src-main, less the files listed in not-yet-built.txt.
- Runs aapt over the app's and the libraries' resources: the R classes of the app and of every
  library package into target/generated-sources/r, and target/resources.ap_.
- Writes com/android/tools/test_config.properties for Robolectric, as the Android Gradle plugin does.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
APP_PACKAGE = "app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90"
# Other R packages that the app's code imports; they are built from the same resource set.
EXTRA_APP_PACKAGES = ["app.ongo.client.android", "app.ongo.client.android_app", "io.intercom.android"]
FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"


def unpack_classes(aar, zf, dest):
    os.makedirs(dest, exist_ok=True)
    jars = [n for n in zf.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
    for name in jars:
        tmp = os.path.join(TARGET, "tmp.jar")
        with open(tmp, "wb") as out:
            out.write(zf.read(name))
        with zipfile.ZipFile(tmp) as jar:
            for entry in jar.namelist():
                if entry.endswith("/") or entry == "META-INF/MANIFEST.MF":
                    continue
                path = os.path.join(dest, entry)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, "wb") as out:
                    out.write(jar.read(entry))
        os.remove(tmp)


def rewrite_values(text):
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*(/>|>\s*</id>)", r'<item type="id" name="\1"/>', text)

    def styleable(match):
        body = match.group(0)
        body = re.sub(r"<attr\s[^>]*name=\"android:lStar\"[^>]*?(/>|>\s*</attr>)", '<attr name="android_lStar"/>', body)
        return re.sub(r"<attr\s[^>]*name=\"(android:[^\"]+)\"[^>]*?/>", r'<attr name="\1"/>', body)

    return re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)


def copy_res(src, dest):
    for folder in os.listdir(src):
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            out = os.path.join(dest, folder, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not name.endswith(".xml"):
                shutil.copyfile(path, out)
                continue
            with open(path, encoding="utf-8") as f:
                text = f.read()
            if folder.startswith("values"):
                text = rewrite_values(text)
            text = re.sub(r"\s+android:lStar=\"[^\"]*\"", "", text)
            if folder.startswith("layout"):
                text = text.replace('"@id/', '"@+id/')
            with open(out, "w", encoding="utf-8") as f:
                f.write(text)


def unpack_aars():
    res_dirs, packages = [], []
    res_root = os.path.join(TARGET, "aar-res")
    shutil.rmtree(res_root, ignore_errors=True)
    assets = os.path.join(TARGET, "assets")
    shutil.rmtree(assets, ignore_errors=True)
    os.makedirs(assets)
    for folder, dest in (("aars", os.path.join(TARGET, "classes")), ("aars-test", os.path.join(TARGET, "test-libs"))):
        for aar in sorted(os.listdir(os.path.join(TARGET, folder))):
            with zipfile.ZipFile(os.path.join(TARGET, folder, aar)) as zf:
                unpack_classes(aar, zf, dest)
                manifest = zf.read("AndroidManifest.xml").decode("utf-8")
                package = re.search(r"package=\"([^\"]+)\"", manifest).group(1)
                names = zf.namelist()
                for name in names:
                    if name.startswith("assets/") and not name.endswith("/"):
                        path = os.path.join(assets, name[len("assets/"):])
                        os.makedirs(os.path.dirname(path), exist_ok=True)
                        with open(path, "wb") as out:
                            out.write(zf.read(name))
                if folder == "aars-test" or not any(n.startswith("res/") and not n.endswith("/") for n in names):
                    continue
                raw = os.path.join(TARGET, "tmp-res")
                shutil.rmtree(raw, ignore_errors=True)
                zf.extractall(raw, [n for n in names if n.startswith("res/")])
                res = os.path.join(res_root, aar[:-len(".aar")])
                copy_res(os.path.join(raw, "res"), res)
                shutil.rmtree(raw)
                res_dirs.append(res)
                if package not in packages:
                    packages.append(package)
    # android:lStar (API 31) is unknown to this aapt: styleables read it as a local attr of that name.
    extra = os.path.join(res_root, "_lstar", "values")
    os.makedirs(extra)
    with open(os.path.join(extra, "attrs.xml"), "w") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n    <attr name="android_lStar" format="float"/>\n</resources>\n')
    res_dirs.append(os.path.dirname(extra))
    return res_dirs, packages


def copy_sources():
    excluded = set()
    with open(os.path.join(ROOT, "not-yet-built.txt")) as f:
        for line in f:
            line = line.split("#")[0].strip()
            if line:
                excluded.add(line)
    src = os.path.join(ROOT, "src", "main", "java")
    dest = os.path.join(TARGET, "src-main")
    shutil.rmtree(dest, ignore_errors=True)
    for folder, _, files in os.walk(src):
        for name in files:
            path = os.path.join(folder, name)
            rel = os.path.relpath(path, os.path.join(ROOT, "src", "main", "java"))
            if rel in excluded:
                continue
            out = os.path.join(dest, rel)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            shutil.copyfile(path, out)


def run_aapt(res_dirs, packages):
    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
           "-S", os.path.join(ROOT, "src", "main", "res")]
    for res in res_dirs:
        cmd += ["-S", res]
    cmd += ["-A", os.path.join(TARGET, "assets"), "-I", FRAMEWORK_RES, "-J", gen,
            "-F", os.path.join(TARGET, "resources.ap_"),
            "--extra-packages", ":".join(packages + EXTRA_APP_PACKAGES)]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt failed")


def write_test_config():
    folder = os.path.join(TARGET, "test-libs", "com", "android", "tools")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        f.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src", "main", "AndroidManifest.xml"))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


def main():
    res_dirs, packages = unpack_aars()
    copy_sources()
    run_aapt(res_dirs, packages)
    write_test_config()


if __name__ == "__main__":
    main()
