# Recomputes not-built.txt: tries to build every listed file (the library copies and generated code
# excepted), then lists again, with the reason it had, each file that still fails to compile.
#   python3 tools/refresh-not-built.py      (uses the build folder /tmp/fx/target)
# Each round excludes the files that failed and, with them, every file that refers to one of their
# classes (by import, same package or full name), since those would fail in the next round anyway.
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
def dependents():
    """Map file -> the files that refer to a class of it (import, same package or qualified name)."""
    src=ROOT+'/src/main/java'; files=[]; fq={}; pkgof={}; text={}
    for dp,dn,fn in os.walk(src):
        for f in fn:
            if f.endswith(('.java','.kt')): files.append(os.path.relpath(os.path.join(dp,f),src))
    for f in files:
        t=open(os.path.join(src,f),errors='replace').read()
        # comments and string literals name classes without using them
        t=re.sub(r'/\*.*?\*/|//[^\n]*|"(?:\\.|[^"\\\n])*"',' ',t,flags=re.S); text[f]=t
        m=re.search(r'^\s*package\s+([\w.]+)',t,re.M); pkgof[f]=m.group(1) if m else ''
        names={os.path.basename(f).rsplit('.',1)[0]}|set(re.findall(r'^(?:[\w@]+\s+)*(?:class|object|interface|enum|typealias)\s+(\w+)',t,re.M))
        for n in names: fq.setdefault((pkgof[f]+'.'+n).lstrip('.'),f)
    bypkg={}
    for k,f in fq.items():
        pk,_,n=k.rpartition('.'); bypkg.setdefault(pk,{})[n]=f
    rev={}
    for f in files:
        t=text[f]; named={}
        for imp,alias in re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+)(?:\s+as\s+(\w+))?',t,re.M):
            if imp in fq: named[alias or imp.rsplit('.',1)[1]]=fq[imp]
        deps=set()
        for tok in set(re.findall(r'[A-Za-z_$][\w$]*',t)):
            if tok in named: deps.add(named[tok])
            elif tok in bypkg.get(pkgof[f],{}): deps.add(bypkg[pkgof[f]][tok])
        for q in re.findall(r'\b(?:[a-z]\w*\.)+[A-Z]\w*',t):
            if q in fq: deps.add(fq[q])
        for d in deps-{f}: rev.setdefault(d,set()).add(f)
    return rev
rev=dependents()
permanent=set(l.split('\t')[0] for l in head if l and not l.startswith('#'))
def with_dependents(bad):
    out=set(bad); todo=list(bad)
    while todo:
        for g in rev.get(todo.pop(),()):
            if g not in out and g not in excluded and g not in permanent: out.add(g); todo.append(g)
    return out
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
    excluded|=with_dependents(bad)
    write()
