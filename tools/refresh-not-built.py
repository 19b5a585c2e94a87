# Recomputes not-built.txt: tries to build every listed file (the library copies and generated code
# excepted), then lists again, with the reason it had, each file that still fails to compile.
#   python3 tools/refresh-not-built.py      (uses the build folder /tmp/fx/target)
import os, re, subprocess, sys
ROOT=os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
nb=ROOT+'/not-built.txt'
lines=open(nb).read().split('\n')
head=[]; reasons={}
# keep the permanent sections (copies, generated) up to the "Not yet compiling" header
i=0
while i < len(lines) and not lines[i].startswith('# Not yet compiling'):
    head.append(lines[i]); i+=1
head.append('# Not yet compiling: they need the app\'s missing classes, resources or mended names that the open')
head.append('# issues bring.')
for l in lines[i:]:
    if l and not l.startswith('#'):
        p=l.split('\t')[0]; reasons[p]=l.split('\t',1)[1] if '\t' in l else ''
excluded=set()
first=set(l[len('src/main/java/'):] for l in subprocess.run(['git','-C',ROOT,'ls-tree','-r','--name-only',subprocess.run(['git','-C',ROOT,'rev-list','--max-parents=0','HEAD'],capture_output=True,text=True).stdout.split()[-1]],capture_output=True,text=True).stdout.split() if l.startswith('src/main/java/'))
def reason(p):
    if reasons.get(p): return '\t'+reasons[p]
    if p not in first: return '\tnew class written for the core knot; it needs files that are still listed'
    return ''
def write():
    out=head+[p+reason(p) for p in sorted(excluded)]
    open(nb,'w').write('\n'.join(out)+'\n')
write()
for it in range(40):
    r=subprocess.run('cd '+ROOT+' && mvn -B -o -Dbuild.dir=/tmp/fx/target clean compile',shell=True,capture_output=True,text=True)
    log=r.stdout
    if 'BUILD SUCCESS' in log:
        print('iteration',it,'SUCCESS; excluded',len(excluded)); break
    bad=set(re.findall(r'^\[ERROR\] /tmp/fx/target/app-src/([^:]+?\.(?:java|kt))[:]', log, re.M))
    bad-=excluded
    print('iteration',it,len(bad),'failing', flush=True)
    if not bad:
        print([l for l in log.split('\n') if 'ERROR' in l][:30]); sys.exit(1)
    excluded|=bad
    write()
