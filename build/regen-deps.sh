#!/usr/bin/env bash
# Dev-time: rewrite the generated Android dependency block of pom.xml from build/roots.txt.
set -euo pipefail
cd "$(dirname "$0")/.."
python3 build/aar-closure.py --xml $(grep -v '^#' build/roots.txt) > target-deps.xml.tmp
python3 - <<'PY'
s = open("pom.xml").read()
a = s.index("    <!-- BEGIN generated: build/regen-deps.sh -->\n") + len("    <!-- BEGIN generated: build/regen-deps.sh -->\n")
b = s.index("    <!-- END generated -->")
open("pom.xml", "w").write(s[:a] + open("target-deps.xml.tmp").read() + s[b:])
PY
rm target-deps.xml.tmp
grep -c '<type>aar</type>' pom.xml
