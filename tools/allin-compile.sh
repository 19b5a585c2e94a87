#!/bin/bash
# Compiles the whole tree (src/main/java less only the permanent exclusions of not-built.txt: library
# copies and generated code) outside the Maven build, to see every file's errors at once:
#   bash tools/allin-compile.sh NAME    -> /tmp/NAME/allin.log (kotlinc), /tmp/NAME/javac.log (javac)
# Many of the app's files reference each other, so they come into the build together; this shows
# what each still lacks. Run it after one Maven build has filled ~/.m2.
N=${1:-allin}; D=/tmp/$N; mkdir -p $D
cd "$(dirname "$0")/.."
sed -n '1,/^# Not yet compiling/p' not-built.txt | grep -v '^#' | cut -f1 | sort -u > $D/excl.txt
rm -rf $D/src && mkdir -p $D/src
(cd src/main/java && find . -name '*.java' -o -name '*.kt' | sed 's|^\./||') | sort | comm -23 - $D/excl.txt > $D/files.txt
(cd src/main/java && tar cf - -T $D/files.txt) | (cd $D/src && tar xf -)
# reuse the build's generated R and AAR classes
if [ ! -d $D/base/classes ]; then
  rm -rf $D/base; mvn -B -o -q -Dbuild.dir=$D/base generate-sources >/dev/null 2>&1
  cp -r $D/base/classes $D/base/aarclasses
fi
CP="$(cat /tmp/libcp/cp.txt):$D/base/aarclasses:$HOME/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar"
KC=$(ls ~/.m2/repository/org/jetbrains/kotlin/kotlin-compiler/2.1.21/kotlin-compiler-2.1.21.jar)
KCP="$KC:$(ls ~/.m2/repository/org/jetbrains/kotlin/kotlin-stdlib/2.1.21/kotlin-stdlib-2.1.21.jar):$(ls ~/.m2/repository/org/jetbrains/kotlin/kotlin-script-runtime/2.1.21/*.jar 2>/dev/null | head -1):$(ls ~/.m2/repository/org/jetbrains/kotlin/kotlin-reflect/*/kotlin-reflect-*.jar | head -1):$(ls ~/.m2/repository/org/jetbrains/kotlin/kotlin-daemon-embeddable/2.1.0/*.jar):$(ls ~/.m2/repository/org/jetbrains/intellij/deps/trove4j/*/trove4j-*.jar | head -1):$(ls ~/.m2/repository/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.*/kotlinx-coroutines-core-jvm-*.jar | head -1)"
rm -rf $D/kout $D/jout; mkdir -p $D/kout $D/jout
java -cp "$KCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -no-stdlib -no-reflect -jvm-target 17 \
  -Xnullability-annotations=@android.annotation:warn -cp "$CP" -d $D/kout \
  $D/src stubs $D/base/generated-sources/r > $D/allin.log 2>&1
echo "kotlinc exit $?" >> $D/allin.log
javac -nowarn -Xmaxerrs 100000 -proc:none -d $D/jout -cp "$CP:$D/kout" -sourcepath stubs:$D/base/generated-sources/r \
  $(find $D/src stubs -name '*.java') $(find $D/base/generated-sources/r -name '*.java') > $D/javac.log 2>&1
echo "javac exit $?" >> $D/javac.log
grep -c 'error:' $D/javac.log; grep -c '^error:\|: error:\|^e: ' $D/allin.log
