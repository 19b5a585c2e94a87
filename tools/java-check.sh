#!/bin/bash
# Quick javac check of some Java files of the tree (seconds), against the library class path, the
# generated R and the Kotlin classes of the last full run of tools/allin-compile.sh NAME:
#   NAME=allin bash tools/java-check.sh src/main/java/path/File.java ...
# Classes the files use are compiled from source as needed; only the given files' errors are shown.
N=${NAME:-allin}; D=/tmp/$N
cd "$(dirname "$0")/.."
[ -f $D/base/cp.txt ] || { echo "run tools/allin-compile.sh $N first"; exit 1; }
M2=$HOME/.m2/repository
CP="$(cat $D/base/cp.txt):$D/base/aarclasses:$M2/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar:$D/kout-good"
OUT=$(mktemp -d)
javac -nowarn -Xmaxerrs 1000 -proc:none -implicit:none -d $OUT -cp "$CP" \
  -sourcepath src/main/java:stubs:$D/base/generated-sources/r "$@" 2>&1 | grep -A3 -F "$(printf '%s:\n' "$@")"
rm -rf $OUT
