#!/usr/bin/env python3
"""The manifest merger's plain part, run by prepare-android.sh: the app's manifest with the
permissions and <application> entries of every AAR's manifest added, as Android's Gradle plugin
merges them (Firebase's init provider and component registrars, androidx.startup's provider). Entries of the same tag and name are one entry whose children are joined;
${applicationId} becomes the app's package.

usage: merge-manifest.py APP_MANIFEST OUT LIB_MANIFEST...
"""
import sys
import xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
ET.register_namespace('android', A[1:-1])


def key(e):
    return (e.tag, e.get(A + 'name'))


def join(into, extra):
    have = {key(c): c for c in into}
    for c in extra:
        if c.tag is ET.Comment:
            continue
        same = have.get(key(c))
        if same is None:
            into.append(c)
            have[key(c)] = c
        elif c.get(A + 'name') is not None:
            join(same, c)


app_path, out, libs = sys.argv[1], sys.argv[2], sys.argv[3:]
tree = ET.parse(app_path)
root = tree.getroot()
package = root.get('package')
application = root.find('application')
for lib in libs:
    text = open(lib, encoding='utf-8').read().replace('${applicationId}', package)
    lib_root = ET.fromstring(text)
    join(root, [p for p in lib_root if p.tag == 'uses-permission'])
    lib_app = lib_root.find('application')
    if lib_app is not None:
        join(application, list(lib_app))
tree.write(out, encoding='utf-8', xml_declaration=True)
