#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Copies src/main/java to target/build-src, leaving out the files named in argv[1]
   (pom.xml's excluded.sources: paths relative to src/main/java, whitespace separated).
2. Unpacks each AAR that maven-dependency-plugin copied to target/aars (main) or
   target/test-aars (tests): classes.jar and libs/*.jar into target/classes or target/test-classes,
   res/ into target/aar-res/<name>, with the fix-ups that Debian's aapt (v1) needs.
3. Runs aapt over src/main/res and every library's res/: R.java into target/generated-sources/r,
   and target/app.apk, the compiled resources and manifest that Robolectric reads.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, 'target')
APP_PACKAGE = 'com.synerix.android.vidma.player'
# Other packages of this app whose R the code names.
EXTRA_PACKAGES = ['com.synerix.android.downloader.privacy', 'com.synerix.android.lib.feedback',
                  'com.synerix.android.player', 'free.video.downloader.converter.music',
                  'vidma.mkv.xvideo.player.videoplayer.free']
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def copy_sources(excluded):
    src = os.path.join(BASE, 'src/main/java')
    out = os.path.join(TARGET, 'build-src')
    shutil.rmtree(out, ignore_errors=True)
    # Maven reads "$$" in a property as "$", so '$' runs are compared folded to one.
    excluded = {re.sub(r'\$+', '$', e.strip().rstrip('/')) for e in excluded if e.strip()}
    for root, _, files in os.walk(src):
        rel_root = os.path.relpath(root, src)
        if any(rel_root == e or rel_root.startswith(e + '/') for e in excluded):
            continue
        for name in files:
            rel = os.path.normpath(os.path.join(rel_root, name))
            if re.sub(r'\$+', '$', rel) in excluded:
                continue
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(os.path.join(root, name), dest)


def fix_res(res_dir):
    """aapt v1 fix-ups on a library's copied res/."""
    for d in glob.glob(os.path.join(res_dir, '*')):
        m = re.search(r'-v(\d+)', os.path.basename(d))
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(d)
    for path in glob.glob(os.path.join(res_dir, '*/*.xml')):
        with open(path, encoding='utf-8') as f:
            text = f.read()
        old = text
        if os.path.basename(os.path.dirname(path)).startswith('values'):
            text = re.sub(r'<id name=("[^"]+")\s*/>', r'<item type="id" name=\1/>', text)
            text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
            text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
            text = re.sub(r'<dimen name=("[^"]+")>([-\d.]+%)</dimen>',
                          r'<item type="dimen" format="fraction" name=\1>\2</item>', text)
        else:
            text = text.replace('"@id/', '"@+id/')
        if text != old:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(text)


def unpack_aars(aar_dir, classes_dir, stamp_name):
    os.makedirs(classes_dir, exist_ok=True)
    libs = []
    for aar in sorted(glob.glob(os.path.join(aar_dir, '*.aar'))):
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            package = None
            if 'AndroidManifest.xml' in names:
                m = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode('utf-8'))
                package = m.group(1) if m else None
            res_dir = os.path.join(TARGET, 'aar-res', name)
            stamp = os.path.join(TARGET, 'aar-res', name + '.' + stamp_name)
            os.makedirs(os.path.dirname(stamp), exist_ok=True)
            if not os.path.exists(stamp):
                shutil.rmtree(res_dir, ignore_errors=True)
                for entry in names:
                    if entry.startswith('res/') and not entry.endswith('/'):
                        z.extract(entry, res_dir)
                for entry in names:
                    if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                        with z.open(entry) as jar, zipfile.ZipFile(jar) as inner:
                            for member in inner.namelist():
                                if member.endswith('/') or member.startswith('META-INF/') and \
                                        not member.endswith('.kotlin_module'):
                                    continue
                                inner.extract(member, classes_dir)
                if os.path.isdir(os.path.join(res_dir, 'res')):
                    fix_res(os.path.join(res_dir, 'res'))
                open(stamp, 'w').close()
            if os.path.isdir(os.path.join(res_dir, 'res')):
                libs.append((package, os.path.join(res_dir, 'res')))
            elif package:
                libs.append((package, None))
    return libs


def run_aapt(libs):
    gen = os.path.join(TARGET, 'generated-sources/r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M',
           os.path.join(BASE, 'src/main/AndroidManifest.xml'), '-S', os.path.join(BASE, 'src/main/res')]
    for _, res in libs:
        if res:
            cmd += ['-S', res]
    cmd += ['-I', FRAMEWORK, '-J', gen, '-F', os.path.join(TARGET, 'app.apk'),
            '--extra-packages', ':'.join(EXTRA_PACKAGES)]
    assets = os.path.join(BASE, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    subprocess.run(cmd, check=True)
    app_r = os.path.join(gen, *APP_PACKAGE.split('.'), 'R.java')
    with open(app_r, encoding='utf-8') as f:
        text = f.read()
    kinds = re.findall(r'public static final class (\w+) \{', text)
    with open(app_r, 'w', encoding='utf-8') as f:
        f.write(text.replace('public static final class', 'public static class'))
    # Each library's R hands on to the app's R, which holds every library's ids.
    for package in sorted({p for p, _ in libs if p} - {APP_PACKAGE} - set(EXTRA_PACKAGES)):
        path = os.path.join(gen, *package.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'w', encoding='utf-8') as f:
            f.write('package %s;\npublic final class R {\n' % package)
            for kind in kinds:
                f.write('    public static final class %s extends %s.R.%s {}\n' % (kind, APP_PACKAGE, kind))
            f.write('}\n')


def main():
    copy_sources(sys.argv[1].split() if len(sys.argv) > 1 else [])
    libs = unpack_aars(os.path.join(TARGET, 'aars'), os.path.join(TARGET, 'classes'), 'main')
    unpack_aars(os.path.join(TARGET, 'test-aars'), os.path.join(TARGET, 'test-classes'), 'test')
    run_aapt(libs)


if __name__ == '__main__':
    main()
