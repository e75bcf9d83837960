#!/usr/bin/env python3
"""Unpacks the copied aars of the libs module (argument: its target folder).

Each aar's classes.jar (and libs/*.jar) is merged into target/classes, so the module's jar carries
them. Each aar's res/ is copied to target/aars/<name>/res with the few changes Debian's aapt (v1,
API 29) needs, and target/libres.txt lists "<package> <res dir> <R.txt>" for the app's aapt run.
"""
import os, re, shutil, sys, zipfile

target = sys.argv[1]
aar_dir = os.path.join(target, 'aar')
out_dir = os.path.join(target, 'aars')
classes = os.path.join(target, 'classes')
os.makedirs(classes, exist_ok=True)
shutil.rmtree(out_dir, ignore_errors=True)


def merge_jar(data):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as z:
        for info in z.infolist():
            n = info.filename
            if info.is_dir() or n.startswith('META-INF/') and not n.endswith('.kotlin_module') \
                    and not n.startswith('META-INF/services/'):
                continue
            dest = os.path.join(classes, n)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            with open(dest, 'wb') as f:
                f.write(z.read(n))


def fix_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    # top-level redefinitions of android attributes
    parts = re.split(r'(<declare-styleable[\s\S]*?</declare-styleable>)', text)
    for i, p in enumerate(parts):
        if p.startswith('<declare-styleable'):
            parts[i] = re.sub(r'<attr\s+(format="[^"]*"\s+)?name="(android:[^"]+)"(\s+format="[^"]*")?',
                              r'<attr name="\2"', p)
        else:
            p = re.sub(r'<attr\s+[^>]*name="android:[^"]+"[^>]*/>', '', p)
            parts[i] = re.sub(r'<attr\s+[^>]*name="android:[^"]+"[^>]*>[\s\S]*?</attr>', '', p)
    return ''.join(parts)


lines = []
for aar in sorted(os.listdir(aar_dir)):
    if not aar.endswith('.aar'):
        continue
    name = aar[:-4]
    dest = os.path.join(out_dir, name)
    os.makedirs(dest)
    with zipfile.ZipFile(os.path.join(aar_dir, aar)) as z:
        package = None
        for n in z.namelist():
            if n == 'classes.jar' or n.startswith('libs/') and n.endswith('.jar'):
                merge_jar(z.read(n))
            elif n == 'AndroidManifest.xml':
                m = re.search(r'package="([^"]+)"', z.read(n).decode('utf-8'))
                package = m.group(1) if m else None
            elif n == 'R.txt':
                with open(os.path.join(dest, 'R.txt'), 'wb') as f:
                    f.write(z.read(n))
            elif n.startswith('res/') and not n.endswith('/'):
                folder = n.split('/')[1]
                v = re.search(r'-v(\d+)(-|$)', folder)
                if v and int(v.group(1)) > 29:
                    continue
                data = z.read(n)
                if folder.startswith('values') and n.endswith('.xml'):
                    data = fix_values(data.decode('utf-8')).encode('utf-8')
                elif n.endswith('.xml'):  # aapt v1 allows no forward reference
                    data = data.replace(b'"@id/', b'"@+id/')
                path = os.path.join(dest, n)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, 'wb') as f:
                    f.write(data)
    res = os.path.join(dest, 'res')
    rtxt = os.path.join(dest, 'R.txt')
    if package and (os.path.isdir(res) or os.path.exists(rtxt)):
        lines.append('%s %s %s' % (package, res if os.path.isdir(res) else '-',
                                   rtxt if os.path.exists(rtxt) else '-'))
with open(os.path.join(target, 'libres.txt'), 'w') as f:
    f.write('\n'.join(lines) + '\n')
