# Puts the AARs' classes in target/classes; compiles res with theirs into R and target/res.apk
set -e
cd target && mkdir -p gen
S=() P=()
for a in aar/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] && S+=(-S $d/res)
  P+=($(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2))
done
IFS=:
aapt package -f -m --auto-add-overlay --extra-packages "${P[*]}" -M ../src/main/AndroidManifest.xml -S ../src/main/res "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F res.apk
find gen -name '*.java' | xargs javac -d classes
