# Unpacks the AARs into target/classes and links their resources with aapt.
set -e
cd target && rm -rf x gen && mkdir -p classes gen x
for a in dependency/*.aar; do
  d=x/$(basename $a .aar) && unzip -qo $a -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d classes
  [ ! -d $d/res ] || S="$S -S $d/res"
  P=$P:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
done
rm -rf x/material3*/res/values-v3?
grep -rl -e '<id name=' -e lStar x/*/res | xargs sed -i -e 's/<id name=/<item type="id" name=/' -e '/android:lStar/d'
aapt package -f -m --auto-add-overlay --extra-packages ${P#:} -M ../src/main/AndroidManifest.xml -A ../src/main/assets $S \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F app.apk
javac -d classes $(find gen -name R.java)
