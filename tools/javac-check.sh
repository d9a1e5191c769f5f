#!/usr/bin/env bash
# Team helper (not part of the build): compiles the whole tree with javac into a temp dir and prints the errors.
#   javac-check.sh [--aapt] [--test] [outdir]
set -u
cd "$(dirname "$0")/.."
AAPT=0; TEST=0
while [ $# -gt 0 ]; do case "$1" in --aapt) AAPT=1; shift;; --test) TEST=1; shift;; *) break;; esac; done
OUT=${1:-$(mktemp -d)}
mkdir -p "$OUT"
if [ $AAPT = 1 ]; then bash tools/build-res.sh aapt "$PWD" "$PWD/target" 2>&1 | grep -iE 'error|warning: string' | head -50; fi
CP="/tmp/team/libclasses:$(cat /tmp/team/cp-main.txt)"
[ $TEST = 1 ] && CP="$CP:$(cat /tmp/team/cp-test.txt)"
roots="src/main/java stubs/lib target/generated-sources/r"
[ $TEST = 1 ] && roots="$roots stubs/server stubs/wheel src/test/java"
find $roots -name '*.java' 2>/dev/null | grep -v 'com/baidu/mapsdkplatform/comapi/map/a/c.java' > "$OUT/files.txt"
javac -nowarn -encoding UTF-8 -source 8 -target 8 -Xmaxerrs 100000 -proc:none -cp "$CP" -d "$OUT" @"$OUT/files.txt" 2>&1 | grep -v '^warning: \[options\]\|^Note:\|^1 warning$'
echo "javac-check: done (output in $OUT)"
