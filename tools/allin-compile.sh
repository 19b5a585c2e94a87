#!/bin/bash
# Compiles the whole tree (src/main/java less only the permanent exclusions of not-built.txt: library
# copies and generated code) outside the Maven build, to see every file's errors at once:
#   bash tools/allin-compile.sh NAME          -> /tmp/NAME/allin.log (kotlinc's first pass: every Kotlin
#                                                error), /tmp/NAME/kdropped.txt, /tmp/NAME/javac.log
#   bash tools/allin-compile.sh NAME --once   -> one kotlinc pass only; javac then uses the Kotlin
#                                                classes of the last full run (/tmp/NAME/kout-good)
# The app's core files reference each other, so they come into the build together. kotlinc stops at
# the first Kotlin error, so a full run drops each failing Kotlin file and compiles again until kotlinc
# succeeds; javac's errors are then meaningful for every Java file (a "cannot find symbol" for a
# dropped Kotlin class goes away once that file compiles). Resources are regenerated when src/main/res
# changed. Run it after one Maven build has filled ~/.m2.
N=${1:-allin}; ONCE=$2; D=/tmp/$N; mkdir -p $D
cd "$(dirname "$0")/.."
sed -n '1,/^# Not yet compiling/p' not-built.txt | grep -v '^#' | cut -f1 | sort -u > $D/excl.txt
rm -rf $D/src && mkdir -p $D/src
(cd src/main/java && find . -name '*.java' -o -name '*.kt' | sed 's|^\./||') | sort | comm -23 - $D/excl.txt > $D/files.txt
(cd src/main/java && tar cf - -T $D/files.txt) | (cd $D/src && tar xf -)
# the build's generated R and AAR classes, and the library class path
if [ ! -f $D/base/stamp ] || [ -n "$(find src/main/res -newer $D/base/stamp | head -1)" ]; then
  rm -rf $D/base; mkdir -p $D/base; touch $D/base/stamp.new
  mvn -B -o -q -Dbuild.dir=$D/base generate-sources > $D/gen.log 2>&1 || echo "RESOURCE GENERATION FAILED: see $D/gen.log"
  mvn -B -o -q -Dbuild.dir=$D/base dependency:build-classpath -Dmdep.outputFile=$D/base/cp.txt >> $D/gen.log 2>&1
  cp -r $D/base/classes $D/base/aarclasses; mv $D/base/stamp.new $D/base/stamp
fi
M2=$HOME/.m2/repository
CP="$(cat $D/base/cp.txt):$D/base/aarclasses:$M2/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar"
KCP="$M2/org/jetbrains/kotlin/kotlin-compiler/2.1.21/kotlin-compiler-2.1.21.jar:$M2/org/jetbrains/annotations/13.0/annotations-13.0.jar"
KCP="$KCP:$M2/org/jetbrains/kotlin/kotlin-stdlib/2.1.21/kotlin-stdlib-2.1.21.jar:$(ls $M2/org/jetbrains/kotlin/kotlin-script-runtime/2.1.21/*.jar | head -1)"
KCP="$KCP:$(ls $M2/org/jetbrains/kotlin/kotlin-reflect/*/kotlin-reflect-*.jar | head -1):$(ls $M2/org/jetbrains/kotlin/kotlin-daemon-embeddable/2.1.*/*.jar | head -1)"
KCP="$KCP:$(ls $M2/org/jetbrains/intellij/deps/trove4j/*/trove4j-*.jar | head -1):$(ls $M2/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.*/kotlinx-coroutines-core-jvm-*.jar | head -1)"
: > $D/kdropped.txt
for it in $(seq 1 20); do
  rm -rf $D/kout; mkdir -p $D/kout
  java -cp "$KCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -no-stdlib -no-reflect -jvm-target 17 \
    -Xnullability-annotations=@android.annotation:warn -Xjvm-default=all -cp "$CP" -d $D/kout \
    $D/src stubs $D/base/generated-sources/r > $D/k$it.log 2>&1
  rc=$?
  [ $it = 1 ] && cp $D/k1.log $D/allin.log
  [ $rc = 0 ] || [ "$ONCE" = --once ] && break
  bad=$(grep ': error: ' $D/k$it.log | sed 's|:[0-9]*:[0-9]*: error.*||' | grep "^$D/src/" | sort -u)
  [ -z "$bad" ] && { echo "kotlinc failed outside the app's sources: see $D/k$it.log"; break; }
  for f in $bad; do echo ${f#$D/src/} >> $D/kdropped.txt; rm -f $f; done
done
KOUT=$D/kout
if [ $rc = 0 ]; then rm -rf $D/kout-good; cp -r $D/kout $D/kout-good; else KOUT=$D/kout-good; fi
echo "kotlinc: $(grep -c ': error:' $D/allin.log) errors in the first pass; $(wc -l < $D/kdropped.txt) files dropped"
rm -rf $D/jout; mkdir -p $D/jout
javac -nowarn -Xmaxerrs 100000 -proc:none -d $D/jout -cp "$CP:$KOUT" -sourcepath stubs:$D/base/generated-sources/r \
  $(find $D/src stubs -name '*.java') $(find $D/base/generated-sources/r -name '*.java') > $D/javac.log 2>&1
echo "javac: $(grep -c ': error:' $D/javac.log) errors in $(grep ': error:' $D/javac.log | sed 's|:[0-9]*: error.*||' | sort -u | wc -l) files"
