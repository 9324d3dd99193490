#!/usr/bin/env python3
# Rewrites pending.txt, the files of src/main/java (and src/test/java) that do not compile yet (see README):
# builds until kotlinc and javac both pass, each round adding the files they report errors in.
# Starts from an empty list, or with --keep from the current one. Run from the project's root.
# --file F and --dir D: another list and build folder (-Dpending.file, -Dbuild.dir), beside a build in target/.
import os, re, subprocess, sys

SRC = 'src/main/java/'
STAGED = r'(?:\S*?)staged(?:-test)?-src/(\S+?\.(?:java|kt))'
FILE_ERR = re.compile(STAGED + r'(?::\d+:\d+: error|:\[\d+,\d+\])')
SUPERTYPES = re.compile(r'\[java\]\s+class (\S+), unresolved supertypes')


def file_of(fqn):
    """The source file that declares class fqn (nested classes: the outer one's)."""
    parts = fqn.split('.')
    for n in range(len(parts), 1, -1):
        for ext in ('.java', '.kt'):
            p = '/'.join(parts[:n]) + ext
            if os.path.exists(SRC + p):
                return p
    pkg_dir = SRC + '/'.join(p for p in parts if p[:1].islower())
    decl = re.compile(r'\b(class|interface|object)\s+%s\b' % re.escape(parts[-1]))
    if os.path.isdir(pkg_dir):
        for f in sorted(os.listdir(pkg_dir)):
            path = os.path.join(pkg_dir, f)
            if os.path.isfile(path) and decl.search(open(path, encoding='utf-8', errors='replace').read()):
                return path[len(SRC):]
    return None


args = sys.argv[1:]
opt = lambda name, default: args[args.index(name) + 1] if name in args else default
LIST, DIR = os.path.abspath(opt('--file', 'pending.txt')), os.path.abspath(opt('--dir', 'target'))
pending = set() if '--keep' not in args else {l.strip() for l in open(LIST) if l.strip()}
for rnd in range(1, 80):
    open(LIST, 'w').write(''.join(p + '\n' for p in sorted(pending)))
    out = subprocess.run(['mvn', '-B', '-o', 'test-compile', '-Dpending.file=' + LIST, '-Dbuild.dir=' + DIR], capture_output=True, text=True).stdout
    bad = set(FILE_ERR.findall(out)) | {f for f in map(file_of, SUPERTYPES.findall(out)) if f}
    stubs = sorted(b for b in bad if not os.path.exists(SRC + b) and not os.path.exists('src/test/java/' + b))
    if stubs:
        sys.exit('errors in stubs/: ' + ', '.join(stubs))
    new = bad - pending
    print('round %d: %d files with errors, %d new' % (rnd, len(bad), len(new)), flush=True)
    for f in sorted(new)[:40] if '-v' in args else ():
        print('  ' + f)
    if not new:
        if 'BUILD SUCCESS' not in out:
            sys.exit(out[-4000:])
        break
    pending |= new
print('%d files pending' % len(pending))
