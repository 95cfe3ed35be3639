#!/usr/bin/env bash
# Makes (again when stubs/hosts changes) a self-signed certificate for every host name in stubs/hosts (the backend replacement's
# key store) and a trust store that holds it; the JVM is pointed at the trust store (surefire argLine).
set -euo pipefail
D=${1:?out dir}
HOSTS=${2:?hosts file}
[ -f "$D/truststore.p12" ] && [ "$D/truststore.p12" -nt "$HOSTS" ] && exit 0
rm -rf "$D"; mkdir -p "$D"
SAN=$(grep -v '^#' "$HOSTS" | tr -s ' \t' '\n' | grep -v '^127\.' | sed '/^$/d' | sort -u | sed 's/^/dns:/' | paste -sd, -)
keytool -genkeypair -keystore "$D/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit \
  -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=api.example" \
  -ext "SAN=$SAN,ip:127.0.0.1" 2>/dev/null
keytool -exportcert -keystore "$D/server.p12" -storepass changeit -alias server -rfc -file "$D/server.pem"
keytool -importcert -noprompt -keystore "$D/truststore.p12" -storetype PKCS12 -storepass changeit \
  -alias server -file "$D/server.pem"
