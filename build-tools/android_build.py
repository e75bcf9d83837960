#!/usr/bin/env python3
"""The app module's Android steps, run by Maven in generate-sources.

argv: <repo root> <app target dir> <libs' libres.txt> <framework-res.apk>
1. Stages the sources to compile into target/build-src as links: every .kt/.java file under
   src/main/java and stubs/, less the files and folders that build-tools/excluded.txt names
   (or the file that the environment variable BUILD_EXCLUDED names).
2. Runs Debian's aapt over src/main/res and each library's res: R.java for the app package,
   target/resources.ap_ (what Robolectric reads) and target/R.txt.
3. Writes an R class for each library package from its own R.txt, with the ids aapt gave.
4. Writes com/android/tools/test_config.properties for Robolectric.
"""
import os, shutil, subprocess, sys

root, target, libres, framework = sys.argv[1:5]
root = os.path.abspath(root)
APP_PACKAGE = 'com.draleza.texturesforminecraftpe'

# 1. sources
excluded = []
with open(os.environ.get('BUILD_EXCLUDED') or os.path.join(root, 'build-tools', 'excluded.txt')) as f:
    for line in f:
        line = line.split('#')[0].strip()
        if line:
            excluded.append(line.rstrip('/'))


only = []  # for a partial build: BUILD_ONLY names a file of the only paths to stage
if os.environ.get('BUILD_ONLY'):
    with open(os.environ['BUILD_ONLY']) as f:
        only = [l.split('#')[0].strip().rstrip('/') for l in f if l.split('#')[0].strip()]


def under(rel, paths):
    return any(rel == e or rel.startswith(e + '/') for e in paths)


def is_excluded(rel):
    return under(rel, excluded) or bool(only) and not under(rel, only)


staged = os.path.join(target, 'build-src')
shutil.rmtree(staged, ignore_errors=True)
count = 0
for base in ('src/main/java', 'stubs'):
    top = os.path.join(root, base)
    for dirpath, _, files in os.walk(top):
        for name in files:
            if not name.endswith(('.kt', '.java')):
                continue
            path = os.path.join(dirpath, name)
            rel = os.path.relpath(path, root)
            if is_excluded(rel):
                continue
            dest = os.path.join(staged, os.path.relpath(path, top))
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(path, dest)
            count += 1
print('android_build: %d source files staged' % count)

# 2. aapt
libs = []
with open(libres) as f:
    for line in f:
        if line.strip():
            libs.append(line.split())
gen = os.path.join(target, 'generated-sources', 'r')
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', os.path.join(root, 'src/main/AndroidManifest.xml'),
       '-I', framework, '-J', gen, '-F', os.path.join(target, 'resources.ap_'),
       '--output-text-symbols', target,
       '-S', os.path.join(root, 'src/main/res')]
for package, res, _ in libs:
    if res != '-':
        cmd += ['-S', res]
assets = os.path.join(root, 'src/main/assets')
if os.path.isdir(assets):
    cmd += ['-A', assets]
r = subprocess.run(cmd, capture_output=True, text=True)
if r.returncode != 0:
    sys.stderr.write(r.stdout + r.stderr)
    sys.exit('aapt failed')

# 3. library R classes
values = {}
with open(os.path.join(target, 'R.txt')) as f:
    for line in f:
        parts = line.split(' ', 3)
        if len(parts) == 4:
            values[(parts[1], parts[2])] = (parts[0], parts[3].strip())
done = {APP_PACKAGE}
for package, _, rtxt in libs:
    if rtxt == '-' or package in done:
        continue
    done.add(package)
    types = {}
    with open(rtxt) as f:
        for line in f:
            parts = line.split(' ', 3)
            if len(parts) == 4 and (parts[1], parts[2]) in values:
                kind, value = values[(parts[1], parts[2])]
                types.setdefault(parts[1], []).append((kind, parts[2], value))
    out = ['package %s;' % package, '', 'public final class R {']
    for t in sorted(types):
        out.append('  public static final class %s {' % t)
        for kind, name, value in types[t]:
            out.append('    public static %s %s = %s;' % (kind, name, value))
        out.append('  }')
    out.append('}')
    path = os.path.join(gen, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write('\n'.join(out) + '\n')

# 4. Robolectric's configuration
cfg = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(cfg, exist_ok=True)
with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
    f.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.ap_'))
    f.write('android_merged_manifest=%s\n' % os.path.join(root, 'src/main/AndroidManifest.xml'))
    f.write('android_merged_assets=%s\n' % assets)
    f.write('android_custom_package=%s\n' % APP_PACKAGE)
