#!/bin/sh
# Copies the stand-in sample environment to a scratch folder and points its paths at that folder.
# Usage: stubs/sample/setup.sh <dir>     (the folder is created; an existing one is refused)
set -e
if [ $# -ne 1 ]; then
  echo "usage: $0 <scratch dir>" >&2
  exit 2
fi
if [ -e "$1" ]; then
  echo "$1 exists; give a new folder" >&2
  exit 1
fi
here=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$1"
dir=$(cd "$1" && pwd)
cp -r "$here/oratab" "$here/standin_env.properties" "$here/homes" "$here/databases" "$here/base" "$dir/"
find "$dir" -type f ! -name '*.keep' -exec sed -i "s#@ROOT@#$dir#g" {} +
echo "Stand-in environment ready in $dir"
echo "  oratab:        -DORATAB=$dir/oratab"
echo "  source home:   $dir/homes/src (12.1.0.2.0): ORCL (non-CDB), CDB1 (PDB1, PDB2); SYS password Welcome1"
echo "  target home:   -DORACLE_HOME=$dir/homes/tgt (12.2.0.1.0)"
