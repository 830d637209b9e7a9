#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied to
target/aar, puts their classes into target/classes, and compiles the app's and the libraries' resources
with Debian's aapt into target/resources.ap_ and the R classes in target/generated-sources/r.

Debian's aapt is older than these libraries, so their res folders are copied and the copies rewritten
into a form it reads (see rewrite_values / rewrite_layout)."""
import hashlib, os, re, shutil, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, 'target')
AARS = os.path.join(TARGET, 'aar')
OUT = os.path.join(TARGET, 'aar-unpacked')
CLASSES = os.path.join(TARGET, 'classes')
GEN = os.path.join(TARGET, 'generated-sources', 'r')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_RES = os.path.join(BASE, 'src', 'main', 'res')
MANIFEST = os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml')
APK = os.path.join(TARGET, 'resources.ap_')


def framework_attrs():
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/(\w+):', dump))


def macros_of(res_dirs):
    macros = {}
    for res in res_dirs:
        for folder in os.listdir(res):
            if not folder.startswith('values'):
                continue
            for name in os.listdir(os.path.join(res, folder)):
                text = open(os.path.join(res, folder, name), encoding='utf-8').read()
                for key, value in re.findall(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', text, re.S):
                    macros[key] = value.strip()
    return macros


def expand_macros(text, macros):
    for _ in range(10):
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        if new == text:
            break
        text = new
    return text


def rewrite_values(text, attrs):
    text = re.sub(r'\s*<macro\s+name="[^"]+"\s*>.*?</macro>', '', text, flags=re.S)
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([\d.]+%)\s*</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)

    def styleable(match):
        seen, lines = set(), []
        for line in match.group(0).split('\n'):
            attr = re.search(r'<attr\b[^>]*name="([^"]+)"', line)
            if attr:
                name = attr.group(1)
                if name in seen:
                    continue
                seen.add(name)
                if name.startswith('android:'):
                    line = re.sub(r'\s+format="[^"]*"', '', line)
                    if name[8:] not in attrs:
                        line = re.sub(r'<attr\b[^>]*/>', '<attr name="android_%s" format="float|reference"/>' % name[8:], line)
            lines.append(line)
        return '\n'.join(lines)

    text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, text, flags=re.S)

    def style_item(match):
        return '' if match.group(1) not in attrs else match.group(0)

    text = re.sub(r'<item\s+name="android:(\w+)"[^>]*>.*?</item>', style_item, text, flags=re.S)
    text = re.sub(r'<item\s+name="android:(\w+)"[^>]*/>', style_item, text)
    return text


def too_new(folder):
    return any(re.fullmatch(r'v(\d+)', q) and int(q[1:]) >= 30 for q in folder.split('-')[1:])


def copy_res(src, dst, attrs, macros):
    for folder in sorted(os.listdir(src)):
        if too_new(folder):
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            source, target = os.path.join(src, folder, name), os.path.join(dst, folder, name)
            if not name.endswith('.xml'):
                shutil.copyfile(source, target)
                continue
            text = expand_macros(open(source, encoding='utf-8').read(), macros)
            if folder.startswith('values'):
                text = rewrite_values(text, attrs)
            elif folder.startswith('layout'):
                text = text.replace('"@id/', '"@+id/')
            open(target, 'w', encoding='utf-8').write(text)


def unpack():
    libraries = []
    for aar in sorted(os.listdir(AARS)):
        if not aar.endswith('.aar'):
            continue
        folder = os.path.join(OUT, aar[:-4])
        fresh = not os.path.isdir(folder)
        if fresh:
            with zipfile.ZipFile(os.path.join(AARS, aar)) as z:
                z.extractall(folder)
        jars = [os.path.join(folder, 'classes.jar')]
        libs = os.path.join(folder, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
        marker = os.path.join(CLASSES, '.aar-' + aar)
        for jar in jars if fresh or not os.path.exists(marker) else []:
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(CLASSES, [n for n in z.namelist() if not n.startswith('META-INF/')])
        open(marker, 'w').close()
        package = re.search(r'package="([^"]+)"', open(os.path.join(folder, 'AndroidManifest.xml')).read()).group(1)
        res = os.path.join(folder, 'res')
        if os.path.isdir(res) and os.listdir(res):
            libraries.append((package, res))
    return libraries


def main():
    os.makedirs(CLASSES, exist_ok=True)
    libraries = unpack()
    if all(os.path.isdir(os.path.join(TARGET, 'aar-res', package)) for package, _ in libraries):
        attrs, macros = set(), {}
    else:
        attrs, macros = framework_attrs(), macros_of([res for _, res in libraries])
    rewritten = []
    for package, res in libraries:
        dst = os.path.join(TARGET, 'aar-res', package)
        if not os.path.isdir(dst):
            copy_res(res, dst, attrs, macros)
        rewritten.append(dst)
    fingerprint = app_fingerprint()
    stamp = os.path.join(TARGET, 'resources.stamp')
    if os.path.isfile(APK) and os.path.isdir(GEN) and os.path.isfile(stamp) and open(stamp).read() == fingerprint:
        return
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    packages = sorted({package for package, _ in libraries})
    app_res = APP_RES
    if os.path.isdir(os.path.join(APP_RES, 'navigation')):
        # Debian's aapt has no navigation type: a copy of res takes the graphs in as xml resources.
        app_res = os.path.join(TARGET, 'app-res')
        shutil.rmtree(app_res, ignore_errors=True)
        shutil.copytree(APP_RES, app_res)
        os.makedirs(os.path.join(app_res, 'xml'), exist_ok=True)
        for folder, _, names in list(os.walk(app_res)):
            for name in [n for n in names if n.endswith('.xml')]:
                path = os.path.join(folder, name)
                text = open(path, encoding='utf-8').read().replace('@navigation/', '@xml/')
                if os.path.basename(folder) == 'navigation':
                    os.remove(path)
                    path, text = os.path.join(app_res, 'xml', name), text.replace('"@id/', '"@+id/')
                open(path, 'w', encoding='utf-8').write(text)
        os.rmdir(os.path.join(app_res, 'navigation'))
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--extra-packages', ':'.join(packages),
               '-M', MANIFEST, '-I', FRAMEWORK, '-F', APK, '-J', GEN, '-S', app_res]
    for res in rewritten:
        command += ['-S', res]
    if os.path.isdir(os.path.join(BASE, 'src', 'main', 'assets')):
        command += ['-A', os.path.join(BASE, 'src', 'main', 'assets')]
    result = subprocess.run(command)
    if result.returncode == 0:
        open(stamp, 'w').write(fingerprint)
    sys.exit(result.returncode)


def app_fingerprint():
    """The app's res and manifest, so that aapt runs again only when they change."""
    digest = hashlib.sha256()
    for folder, _, names in sorted(os.walk(APP_RES)):
        for name in sorted(names):
            path = os.path.join(folder, name)
            digest.update(path.encode() + open(path, 'rb').read())
    digest.update(open(MANIFEST, 'rb').read())
    return digest.hexdigest()


if __name__ == '__main__':
    main()
