#!/usr/bin/env python3
"""Rewrites build/left-out.txt: the files under src/main/java that do not compile yet, each with its reason.

Run from the project folder after `mvn -B -o clean generate-sources` (it needs target/generated-sources/aapt,
the unpacked AAR classes in target/classes and the class path in target/cp.txt, written by
`mvn dependency:build-classpath -Dmdep.outputFile=target/cp.txt`). It compiles the Kotlin and then the Java
sources directly with the compilers Maven uses, drops the files with errors together with the files that
name a class declared in a dropped file, and repeats until both compilers pass.
"""
import glob, os, re, shutil, subprocess, sys

ROOT = os.getcwd()
SRC = 'src/main/java'
WORK = 'target/left-out'
M2 = os.path.expanduser('~/.m2/repository')


def jar(group, art, ver):
    return f'{M2}/{group.replace(".", "/")}/{art}/{ver}/{art}-{ver}.jar'


KOTLINC_CP = ':'.join([jar('org.jetbrains.kotlin', 'kotlin-compiler', '2.1.21'),
                       jar('org.jetbrains.kotlin', 'kotlin-stdlib', '2.1.21'),
                       jar('org.jetbrains.kotlin', 'kotlin-script-runtime', '2.1.21'),
                       jar('org.jetbrains.kotlin', 'kotlin-reflect', '1.6.10'),
                       jar('org.jetbrains.kotlinx', 'kotlinx-coroutines-core-jvm', '1.8.0'),
                       jar('org.jetbrains.intellij.deps', 'trove4j', '1.0.20200330'),
                       jar('org.jetbrains', 'annotations', '13.0')])


def extra_sources():
    out = [f for f in glob.glob('target/generated-sources/aapt/**/*.java', recursive=True)]
    out += [f for f in glob.glob('stubs/libs/**/*', recursive=True) if f.endswith(('.java', '.kt'))]
    return out


def declared_names(path):
    text = open(path, encoding='utf-8', errors='replace').read()
    names = {os.path.basename(path).split('.')[0]}
    if path.endswith('.kt'):
        names |= set(re.findall(r'^(?:(?:public|internal|private|abstract|open|data|sealed|enum|inline|annotation|const)\s+)*'
                                r'(?:class|interface|object|fun|val|var|typealias)\s+(?:<[^>]*>\s*)?(?:[\w.]+\.)?(\w+)', text, re.M))
    return names


def package_of(path):
    m = re.search(r'^\s*package\s+([\w.]+)', open(path, encoding='utf-8', errors='replace').read(), re.M)
    return m.group(1) if m else ''


def dependents(removed, remaining):
    """Files among remaining that name a class or top-level member declared in a removed file."""
    by_pkg = {}
    for f in removed:
        for n in declared_names(f):
            by_pkg.setdefault(package_of(f), set()).add(n)
    out = {}
    for f in remaining:
        text = open(f, encoding='utf-8', errors='replace').read()
        pkg = package_of(f)
        for p, names in by_pkg.items():
            for n in names:
                if re.search(r'^\s*import\s+' + re.escape(p + '.' + n) + r'\b', text, re.M) or \
                        (p == pkg and re.search(r'\b' + re.escape(n) + r'\b', text)):
                    out[f] = f'uses {p}.{n}, which is left out'
                    break
            if f in out:
                break
    return out


def kotlinc(files, cp, outdir):
    shutil.rmtree(outdir, ignore_errors=True)
    cmd = ['java', '-Xmx4g', '-cp', KOTLINC_CP, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib', '-no-reflect',
           '-nowarn', '-Xnullability-annotations=@android.annotation:warn', '-jvm-target', '11', '-cp', cp, '-d', outdir] + files
    r = subprocess.run(cmd, capture_output=True, text=True)
    errs = {}
    for line in (r.stdout + r.stderr).splitlines():
        m = re.match(r'(?:e: )?(?:file://)?([^: ]+\.(?:kt|java)):(\d+):\d+:? error: (.*)', line)
        if m:
            errs.setdefault(os.path.relpath(m.group(1), ROOT), f'{m.group(2)}: {m.group(3)}')
    if r.returncode != 0 and not errs:
        sys.exit('kotlinc failed without file errors:\n' + (r.stdout + r.stderr)[-3000:])
    return errs


def javac(files, cp, outdir):
    shutil.rmtree(outdir, ignore_errors=True)
    os.makedirs(outdir)
    argfile = f'{WORK}/javac-files.txt'
    open(argfile, 'w').write('\n'.join(files))
    r = subprocess.run(['javac', '-J-Xmx3g', '-nowarn', '-Xmaxerrs', '100000', '-proc:none', '--release', '11',
                        '-encoding', 'UTF-8', '-cp', cp, '-d', outdir, '@' + argfile], capture_output=True, text=True)
    errs = {}
    for line in (r.stdout + r.stderr).splitlines():
        m = re.match(r'([^: ]+\.java):(\d+): error: (.*)', line)
        if m:
            errs.setdefault(os.path.relpath(m.group(1), ROOT), f'{m.group(2)}: {m.group(3)}')
    if r.returncode != 0 and not errs:
        sys.exit('javac failed without file errors:\n' + (r.stdout + r.stderr)[-3000:])
    return errs


def main():
    os.makedirs(WORK, exist_ok=True)
    libclasses = f'{WORK}/libclasses'
    if not os.path.isdir(libclasses):
        shutil.copytree('target/classes', libclasses)
    cp = open('target/cp.txt').read().strip() + ':' + os.path.abspath(libclasses)
    files = sorted(glob.glob(f'{SRC}/**/*.kt', recursive=True) + glob.glob(f'{SRC}/**/*.java', recursive=True))
    left = {}
    extra = extra_sources()
    while True:
        inside = [f for f in files if f not in left]
        errs = kotlinc(inside + extra, cp, f'{WORK}/kt')
        stage = 'kotlinc'
        if not errs:
            errs = javac([f for f in inside + extra if f.endswith('.java')], cp + ':' + os.path.abspath(f'{WORK}/kt'), f'{WORK}/java')
            stage = 'javac'
        bad = {f: r for f, r in errs.items() if f in inside}
        if not bad:
            if errs:
                sys.exit('errors outside src/main/java: ' + repr(errs)[:3000])
            break
        left.update(bad)
        remaining = [f for f in files if f not in left]
        while True:
            more = dependents([f for f in bad], remaining)
            if not more:
                break
            left.update(more)
            bad = more
            remaining = [f for f in remaining if f not in more]
        print(f'{stage}: {len(errs)} files with errors, {len(left)} left out', flush=True)
    with open('build/left-out.txt', 'w') as out:
        for f in sorted(left):
            out.write(f'{f} # {left[f]}\n')
    print(f'{len(files) - len(left)} of {len(files)} files compile; {len(left)} left out')


main()
