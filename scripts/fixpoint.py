#!/usr/bin/env python3
"""Maintains stays-out.txt: compiles (mvn compile), adds every source file that fails to the list,
and repeats until the build compiles. With --retry, first takes out of the list the given paths
(or every file, with 'all'), so that files that compile now come back in; scripts/copies.txt stays out.
Usage: scripts/fixpoint.py [--retry PATH...]"""
import os, re, subprocess, sys

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
lst = os.path.join(base, 'stays-out.txt')
copies = {l.strip() for l in open(os.path.join(base, 'scripts', 'copies.txt')) if l.strip() and not l.startswith('#')}
err = re.compile(r'(?:file://)?' + re.escape(base) + r'/target/build-src/([^:\s\[]+\.(?:kt|java))')


def read():
    if not os.path.exists(lst):
        return [], set()
    lines = open(lst).read().splitlines()
    return [l for l in lines if l.startswith('#')], {l.strip() for l in lines if l.strip() and not l.startswith('#')}


def write(head, paths):
    with open(lst, 'w') as f:
        f.write('\n'.join(head + sorted(paths)) + '\n')


def main():
    head, out = read()
    if '--retry' in sys.argv:
        which = sys.argv[sys.argv.index('--retry') + 1:]
        out = set() if which == ['all'] else {p for p in out if not any(p.startswith(w) for w in which)}
        out |= copies
        write(head, out)
    silent = 0
    for i in range(200):
        r = subprocess.run(['mvn', '-o', '-B', '-q', 'compile'], cwd=base, capture_output=True, text=True)
        if r.returncode == 0:
            print(f'compiles; {len(out)} paths stay out')
            return 0
        bad = set(err.findall(r.stdout + r.stderr)) - out
        if not bad and silent < 2:  # a failure that names no file (a busy compile daemon): try again
            silent += 1
            continue
        if not bad:
            print((r.stdout + r.stderr)[-6000:])
            print('fails with no file to take out')
            return 1
        out |= bad
        write(head, out)
        print(f'round {i}: {len(bad)} more out, {len(out)} in all', flush=True)


sys.exit(main())
