#!/usr/bin/env python3
"""The largest set of src/main/java (+ stubs/) files that compile together, Java and Kotlin mixed; writes build/excluded.txt.

Run from the project's root after `mvn -B -q generate-sources` (needs target/classpath.txt and target/r-classes):
    python3 build/fixpoint.py [--keep-list] [--work DIR] [--timeout-deep SECONDS]

Method: start from every src/main/java and stubs/ .java/.kt file (pieces A.2.java left out); then, until nothing drops:
  1. the Kotlin compiler (K2JVMCompiler of kotlin-compiler-embeddable at the pom's kotlin.version, run from ~/.m2) on
     the candidate .kt files, with the candidate .java files as Java sources: drop the files it reports errors in, and
     run it again until it compiles clean;
  2. javac on the candidate .java files, with the Kotlin output on the class path: drop the files with errors.
Once it settles: a file whose errors only come from another file that is there (an ambiguous name, a class declared
twice) gets one more try; files whose calls nest too deep for javac's error recovery (as in ../shared/gaps) join only
then, and stay out if javac does not finish with them within --timeout-deep; where such files stay in, the dropped files
that name their classes (closed over names) get one more try too.
stubs/ files are never dropped: where one has errors the script stops and writes nothing (with --drop-stubs they are
dropped like the others and listed too, with a warning). build/excluded.txt gets every other src/main/java file.
"""
import argparse, glob, os, re, shutil, subprocess, sys, tempfile, time

ap = argparse.ArgumentParser()
ap.add_argument('--work', help='scratch directory (default: a new temporary one)')
ap.add_argument('--keep-list', action='store_true', help='only report, do not write build/excluded.txt')
ap.add_argument('--timeout-deep', type=int, default=600)
ap.add_argument('--xmx', default='8g')
ap.add_argument('--drop-stubs', action='store_true',
                help='treat stubs/ files like the others: drop those with errors and list them in build/excluded.txt too')
a = ap.parse_args()

if not os.path.exists('target/classpath.txt'):
    sys.exit('run from the project root after `mvn -B -q generate-sources` (target/classpath.txt is missing)')
ROOT = os.getcwd()
CP = open('target/classpath.txt').read().strip()
M2 = os.path.expanduser('~/.m2/repository')
KV = re.search(r'<kotlin\.version>([^<]+)</kotlin\.version>', open('pom.xml').read()).group(1)
WORK = a.work or tempfile.mkdtemp(prefix='fixpoint-')
os.makedirs(WORK, exist_ok=True)
KOUT, JOUT, EMPTY = (os.path.join(WORK, d) for d in ('kotlin-classes', 'java-classes', 'empty'))
os.makedirs(EMPTY, exist_ok=True)
t0 = time.time()
def log(*m):
    print(f'[{time.time() - t0:6.0f}s]', *m, flush=True)

# --- the Kotlin compiler's class path, from ~/.m2 (fetched with `mvn dependency:get` where missing) ---
def pom_dep_version(g, art, ver, dep):
    p = f'{M2}/{g.replace(".", "/")}/{art}/{ver}/{art}-{ver}.pom'
    m = re.search(r'<artifactId>' + re.escape(dep) + r'</artifactId>\s*<version>([^<]+)</version>', open(p).read())
    return m and m.group(1)
def jar(g, art, ver):
    if ver is None:
        return None
    p = f'{M2}/{g.replace(".", "/")}/{art}/{ver}/{art}-{ver}.jar'
    if not os.path.exists(p):
        subprocess.run(['mvn', '-B', '-q', 'dependency:get', f'-Dartifact={g}:{art}:{ver}', '-Dtransitive=false'], check=True)
    return p
jar('org.jetbrains.kotlin', 'kotlin-compiler-embeddable', KV)
KJ = 'org.jetbrains.kotlin'
def dv(dep):
    return pom_dep_version(KJ, 'kotlin-compiler-embeddable', KV, dep)
# (the compiler's own dependencies, as its pom names them; trove4j only where an older compiler names it)
KOTLINC_CP = ':'.join(j for j in [
    jar(KJ, 'kotlin-compiler-embeddable', KV), jar(KJ, 'kotlin-stdlib', dv('kotlin-stdlib')),
    jar(KJ, 'kotlin-script-runtime', dv('kotlin-script-runtime')), jar(KJ, 'kotlin-reflect', dv('kotlin-reflect')),
    jar(KJ, 'kotlin-daemon-embeddable', dv('kotlin-daemon-embeddable')),
    jar('org.jetbrains.intellij.deps', 'trove4j', dv('trove4j')),
    jar('org.jetbrains.kotlinx', 'kotlinx-coroutines-core-jvm', dv('kotlinx-coroutines-core-jvm')),
    jar('org.jetbrains', 'annotations', pom_dep_version(KJ, 'kotlin-stdlib', dv('kotlin-stdlib'), 'annotations'))] if j)

# --- the files ---
piece = re.compile(r'\.\d+\.(java|kt)$')
def walk(root):
    out = []
    for r, _, fs in os.walk(root):
        out += [os.path.join(r, f) for f in fs if f.endswith(('.java', '.kt')) and not piece.search(f)]
    return sorted(out)
SRC = walk('src/main/java')
STUBS = set(walk('stubs')) if os.path.isdir('stubs') else set()
def nesting(p):
    depth = most = 0
    for c in re.sub(r'"(\\.|[^"\\])*"', '""', open(p, encoding='utf-8', errors='replace').read()):
        depth += (c == '(') - (c == ')')
        most = max(most, depth)
    return most
# javac's error recovery takes hours on calls nested this deep whose names don't resolve (as ../shared/gaps says)
DEEP = {p for p in SRC if p.endswith('.java') and nesting(p) >= 12}
cand = set(SRC) - DEEP | STUBS
why = {}             # dropped file -> (round, its error messages)

def rel(p):
    p = p[len('file://'):] if p.startswith('file://') else p
    return os.path.relpath(p, ROOT) if os.path.isabs(p) else os.path.normpath(p)

def drop(bad, rnd):
    dropped = 0
    for f, msgs in bad.items():
        if f in cand and (f not in STUBS or a.drop_stubs):
            cand.discard(f); why[f] = (rnd, msgs); dropped += 1
    return dropped

# `path:line:col: error: message` (2.x) or `e: file:///path:line:col message` (older)
KERR = re.compile(r'^(?:e: (?:file://)?)?([^\s:]+?\.(?:kt|java))(?::\d+:\d+)?:? (?:error: )?(.*)$')
def kotlin(kt, java):
    shutil.rmtree(KOUT, ignore_errors=True); os.makedirs(KOUT)
    args = os.path.join(WORK, 'kotlin-args')
    with open(args, 'w') as f:
        for x in ['-d', KOUT, '-jvm-target', '17', '-no-stdlib', '-no-reflect', '-nowarn', '-classpath', CP]:
            f.write(x + '\n')
        for x in kt + java:
            f.write(os.path.join(ROOT, x) + '\n')
    p = subprocess.run(['java', '-Xmx' + a.xmx, '-Xss8m', '-cp', KOTLINC_CP, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + args],
                       capture_output=True, text=True)
    out = p.stdout + p.stderr
    bad = {}
    for line in out.split('\n'):
        m = KERR.match(line)
        if m and (line.startswith('e: ') or ': error: ' in line):
            bad.setdefault(rel(m.group(1)), []).append(m.group(2))
    # a crash in the back end names the file being compiled
    for m in re.finditer(r'File being compiled: (?:file://)?(/\S+?\.kt)', out):
        bad.setdefault(rel(m.group(1)), []).append('compiler back end failed on this file')
    if p.returncode and not bad:
        sys.exit('the Kotlin compiler failed with no file to blame:\n' + out[-5000:])
    return bad

JERR = re.compile(r'^(\S+?\.java):\d+: error: (.*)$')
def javac(java, timeout=None):
    shutil.rmtree(JOUT, ignore_errors=True); os.makedirs(JOUT)
    lst = os.path.join(WORK, 'javac-files')
    # stubs/ first: a class that a stub and a project file both declare is blamed on the project file
    open(lst, 'w').write('\n'.join(sorted(java, key=lambda f: (f not in STUBS, f))) + '\n')
    cmd = ['javac', '-J-Xmx' + a.xmx, '-J-Xss8m', '-nowarn', '-proc:none', '-implicit:none', '-encoding', 'UTF-8',
           '-Xmaxerrs', '10000000', '--release', '17', '-sourcepath', EMPTY,
           '-cp', CP + ':' + KOUT, '-d', JOUT, '@' + lst]
    try:
        p = subprocess.run(cmd, capture_output=True, text=True, timeout=timeout)
    except subprocess.TimeoutExpired:
        return None
    out = p.stdout + p.stderr
    bad, last = {}, None
    for line in out.split('\n'):
        m = JERR.match(line)
        if m:
            last = bad.setdefault(rel(m.group(1)), []); last.append(m.group(2))
        elif last is not None and line.strip().startswith('symbol:'):
            last[-1] += ' ' + line.strip()
    if p.returncode and not bad:
        sys.exit('javac failed with no file to blame:\n' + out[-5000:])
    return bad

def classes(d):
    return {os.path.relpath(os.path.join(r, f), d) for r, _, fs in os.walk(d) for f in fs if f.endswith('.class')}
def declaring(java, cls):
    """the candidate .java files that declare top-level class cls (a/b/C.class or a/b/C$D.class)"""
    pkg, name = os.path.split(cls)
    name = name.split('$')[0].split('.')[0]
    out = []
    for f in java:
        src = open(f, encoding='utf-8', errors='replace').read()
        m = re.search(r'^\s*package\s+([\w.]+)', src, re.M)
        if (m.group(1) if m else '').replace('.', '/') == pkg and \
                re.search(r'\b(class|interface|enum|record|@interface)\s+' + re.escape(name) + r'\b', src):
            out.append(f)
    return out

def stop_on_stubs(bad):
    """stubs/ is always built: with errors there the build cannot pass, whatever the list says"""
    for f in sorted(bad):
        print(f'{f}: ' + '\n    '.join(bad[f][:10]), file=sys.stderr)
    sys.exit(f'stubs/ files have errors (above; they stay in the build): build/excluded.txt left as it was '
             '(--drop-stubs leaves them out too)')

# errors that come from another file being there (it can drop out later): such a file gets one more try
CONTEXT = re.compile(r'is ambiguous|duplicate class|Redeclaration|Conflicting (overloads|declarations)|'
                     r'already defined|Ambiguity|ambiguous', re.I)
words_cache = {}
def words(f):
    if f not in words_cache:
        words_cache[f] = set(re.findall(r'\b[A-Za-z_]\w*\b', open(f, encoding='utf-8', errors='replace').read()))
    return words_cache[f]
def declared(f):
    src = open(f, encoding='utf-8', errors='replace').read()
    return {os.path.basename(f).split('.')[0]} | set(re.findall(r'\b(?:class|interface|enum|object|record)\s+(\w+)', src))
def regrow(files):
    """the dropped files that name a class of these files, closed over: they may compile now"""
    names = set().union(*(declared(f) for f in files))
    back, grew = set(), True
    while grew:
        grew = False
        for f in why:
            if f not in cand and f not in back and names & words(f):
                back.add(f); names |= declared(f); grew = True
    return back

retried, regrown, added = set(), set(), set()
rnd = 0
deep_tried = False
while True:
    rnd += 1
    kt = sorted(f for f in cand if f.endswith('.kt'))
    java = sorted(f for f in cand if f.endswith('.java'))
    if kt:
        log(f'round {rnd}: kotlinc on {len(kt)} .kt files with {len(java)} .java sources')
        bad = kotlin(kt, java)
        # a class declared twice in Kotlin: the compiler blames every copy; keep the first
        redecl = {}
        for f, msgs in bad.items():
            for m in msgs:
                r = re.match(r'Redeclaration: (?:class|object|interface|typealias|enum class|data class)?\s*(\S+)', m)
                if r:
                    redecl.setdefault(r.group(1), []).append(f)
        for name, fs in redecl.items():
            keep = sorted(set(fs))[0]
            if all(CONTEXT.search(m) for m in bad.get(keep, [])) and len(set(fs)) > 1:
                bad.pop(keep, None)
        n = drop(bad, rnd)
        log(f'  kotlinc: errors in {len(bad)} files, dropped {n}')
        if n:
            continue
        if bad:
            stop_on_stubs(bad)
    else:
        shutil.rmtree(KOUT, ignore_errors=True); os.makedirs(KOUT)
    timeout = a.timeout_deep if any(f in DEEP for f in java) else None
    log(f'round {rnd}: javac on {len(java)} .java files' + (' (with the deeply nested files)' if timeout else ''))
    bad = javac(java, timeout)
    if bad is None:
        log(f'  javac did not finish within {timeout}s: the deeply nested files stay out')
        for f in DEEP & cand:
            cand.discard(f); why[f] = (rnd, ['javac did not finish with it within %ds' % timeout])
        continue
    n = drop(bad, rnd)
    log(f'  javac: errors in {len(bad)} files, dropped {n}')
    if n:
        continue
    if bad:
        stop_on_stubs(bad)
    # a class that both a .kt and a .java file declare: javac takes the Java source over the Kotlin class, and in
    # Maven the Java class file overwrites the Kotlin one; build one copy (the Kotlin one) and leave the Java file out
    both = classes(KOUT) & classes(JOUT)
    if both:
        clash = {f: ['declares a class that a Kotlin file declares too'] for c in sorted(both) for f in declaring(java, c)}
        n = drop(clash, rnd)
        log(f'  {len(both)} classes come from both Kotlin and Java; dropped {n} .java files')
        if n:
            continue
        sys.exit('classes from both Kotlin and Java, with no Java file found to leave out: ' + ' '.join(sorted(both)))
    # settled. Files that come back may let others come back: those dropped files that name a class of a file
    # that came back and stayed (and, in turn, those that name theirs) get one more try each
    stayed = added & cand
    added = set()
    if stayed:
        added = regrow(stayed) - regrown
        regrown |= added
        if added:
            cand |= added
            log(f'  settled; {len(added)} dropped files that name the {len(stayed)} files that came back get one more try')
            continue
    # the files that only clashed with another file get one more try, then the deeply nested ones
    added = {f for f, (_, msgs) in why.items() if f not in cand and f not in retried and msgs and all(CONTEXT.search(m) for m in msgs)}
    if added:
        retried |= added; cand |= added
        log(f'  settled; {len(added)} files whose errors came only from a clash get one more try')
        continue
    if DEEP and not deep_tried:
        deep_tried = True; cand |= DEEP; added = set(DEEP)
        log(f'  settled; adding the {len(DEEP)} deeply nested files')
        continue
    break

dropped_stubs = sorted(STUBS - cand)
if dropped_stubs:
    log(f'WARNING: {len(dropped_stubs)} stubs/ files have errors and are listed in build/excluded.txt too (--drop-stubs):',
        ' '.join(dropped_stubs))
ok_java = sorted(f for f in cand if f.endswith('.java') and f not in STUBS)
ok_kt = sorted(f for f in cand if f.endswith('.kt') and f not in STUBS)
excluded = sorted(f for f in SRC if f not in cand) + dropped_stubs
log(f'done: {len(ok_java) + len(ok_kt)} of {len(SRC)} src/main/java files compile together '
    f'({len(ok_java)} Java, {len(ok_kt)} Kotlin); {len(STUBS) - len(dropped_stubs)} stubs files; {len(excluded)} excluded')
with open(os.path.join(WORK, 'dropped.tsv'), 'w') as f:
    for p in sorted(why):
        if p not in cand:
            f.write(f'{p}\t{why[p][0]}\t{" | ".join(list(dict.fromkeys(why[p][1]))[:20])}\n')
shutil.rmtree(KOUT, ignore_errors=True); shutil.rmtree(JOUT, ignore_errors=True)
log(f'why each file dropped (round, its errors, each once): {WORK}/dropped.tsv')
if not a.keep_list:
    open('build/excluded.txt', 'w').write(''.join(p + '\n' for p in excluded))
    log('wrote build/excluded.txt')
