#!/usr/bin/env python3
"""Android build steps Maven can't do (run by exec-maven-plugin in generate-sources).

1. Copies src/main/java into target/main-src, leaving out the files still listed in the pom.
2. Unpacks each AAR's classes.jar and libs/*.jar onto the class paths (target/classes,
   test-only AARs into target/test-classes).
3. Rewrites the AAR resources that Debian's aapt (Android 10) can't read, then runs aapt
   to make R for the app and every library package, and target/resources.ap_.
4. Writes the test config through which Robolectric finds the manifest and resources.
"""
import glob, io, os, re, shutil, subprocess, sys, zipfile

package, left_out = sys.argv[1], set(sys.argv[2].split())
base = os.getcwd()
target = os.path.join(base, 'target')
framework = '/usr/share/android-framework-res/framework-res.apk'

# 1. sources
src, dst = os.path.join(base, 'src/main/java'), os.path.join(target, 'main-src')
shutil.rmtree(dst, ignore_errors=True)
for root, _, files in os.walk(src):
    for name in files:
        rel = os.path.relpath(os.path.join(root, name), src)
        if rel not in left_out:
            os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(src, rel), os.path.join(dst, rel))


# 2. classes
def unpack_jars(z, into):
    for entry in z.namelist():
        if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
            with zipfile.ZipFile(io.BytesIO(z.read(entry))) as jar:
                for member in jar.namelist():
                    if member.endswith(('.class', '.kotlin_module')) or not (member.startswith('META-INF/') or member.endswith('/')):
                        jar.extract(member, into)


runtime = sorted(glob.glob(os.path.join(target, 'aars', '*.aar')))
names = {os.path.basename(a) for a in runtime}
tests = [a for a in sorted(glob.glob(os.path.join(target, 'aars-test', '*.aar'))) if os.path.basename(a) not in names]
for aars, into in ((runtime, os.path.join(target, 'classes')), (tests, os.path.join(target, 'test-classes'))):
    os.makedirs(into, exist_ok=True)
    for aar in aars:
        marker = os.path.join(target, 'aar-unpacked', os.path.basename(aar))
        if os.path.exists(marker):
            continue
        with zipfile.ZipFile(aar) as z:
            unpack_jars(z, into)
        os.makedirs(os.path.dirname(marker), exist_ok=True)
        open(marker, 'w').close()

# 3. resources
res_root = os.path.join(target, 'aar-res')
shutil.rmtree(res_root, ignore_errors=True)
res_dirs, extra = [], []


def fix_values(text):
    text = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]*)"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<attr name="(android:[^"]*)" format="[^"]*"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]*)">([0-9.]+%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    text = re.sub(r'\s*<macro name="[^"]*">[^<]*</macro>', '', text)
    return text


for aar in runtime:
    with zipfile.ZipFile(aar) as z:
        entries = [e for e in z.namelist() if e.startswith('res/') and not e.endswith('/')]
        if not entries:
            continue
        manifest = z.read('AndroidManifest.xml').decode()
        rtxt = z.read('R.txt').decode() if 'R.txt' in z.namelist() else ''
        out = os.path.join(res_root, os.path.basename(aar)[:-4])
        for e in entries:
            z.extract(e, out)
    res = os.path.join(out, 'res')
    files = glob.glob(os.path.join(res, '*', '*'))
    macros = {}
    for f in files:
        if f.endswith('.xml'):
            for name, value in re.findall(r'<macro name="([^"]*)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
                macros[name] = value
    for folder in glob.glob(os.path.join(res, '*')):
        if any('@android:color/system_' in open(f, encoding='utf-8', errors='replace').read()
               for f in glob.glob(os.path.join(folder, '*.xml'))):
            shutil.rmtree(folder)
    for f in glob.glob(os.path.join(res, '*', '*.xml')):
        text = open(f, encoding='utf-8').read()
        new = fix_values(text)
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], new)
        if os.path.basename(os.path.dirname(f)).startswith('layout'):
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            open(f, 'w', encoding='utf-8').write(new)
    res_dirs.append(res)
    if rtxt.strip():
        extra.append(re.search(r'package="([^"]*)"', manifest).group(1))

gen = os.path.join(target, 'generated-sources', 'r')
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', os.path.join(base, 'src/main/AndroidManifest.xml'), '-S', os.path.join(base, 'src/main/res')]
for r in res_dirs:
    cmd += ['-S', r]
cmd += ['-I', framework, '--custom-package', package]
if extra:
    cmd += ['--extra-packages', ':'.join(sorted(set(extra) - {package}))]
cmd += ['-J', gen, '-F', os.path.join(target, 'resources.ap_')]
subprocess.run(cmd, check=True)

# 4. Robolectric's test config
cfg = os.path.join(target, 'generated-test-config', 'com', 'android', 'tools')
os.makedirs(cfg, exist_ok=True)
with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
    f.write('android_merged_manifest=%s\n' % os.path.join(base, 'src/main/AndroidManifest.xml'))
    f.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.ap_'))
    f.write('android_custom_package=%s\n' % package)
