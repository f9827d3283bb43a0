#!/usr/bin/env bash
# Developer helper: one build at a time on this machine, each in its own build folder.
# usage: build/check.sh NAME [maven goals and flags]   (default: -Pall compile)
name=$1; shift
[ $# -gt 0 ] || set -- -Pall compile
base=$(cd "$(dirname "$0")/.." && pwd)
log=/tmp/check-$name.log
exec 9>/tmp/check.lock
flock 9
cd "$base" && mvn -q -B -o -DbuildDir=/tmp/build-$name "$@" > "$log" 2>&1
rc=$?
echo "rc=$rc, log: $log ($(grep -c 'ERROR.*\.java' "$log") error lines)"
exit $rc
