#!/usr/bin/env bash
# Starts the XMPP server of the chat tests: Debian's prosody on 127.0.0.1:5222, host "localhost",
# with a self-signed certificate and a trust store for the test JVM (target/prosody/truststore.jks).
# Everything it writes is under target/prosody; a server it started before is left running.
set -euo pipefail
cd "$(dirname "$0")/../.."
D=$PWD/target/prosody
if [ -f "$D/prosody.pid" ] && kill -0 "$(cat "$D/prosody.pid")" 2>/dev/null \
   && (exec 3<>/dev/tcp/127.0.0.1/5222) 2>/dev/null; then
  exit 0
fi
if (exec 3<>/dev/tcp/127.0.0.1/5222) 2>/dev/null; then
  echo "build/prosody/start.sh: 127.0.0.1:5222 is taken by another server" >&2
  exit 1
fi
mkdir -p "$D/data"
if [ ! -f "$D/truststore.jks" ]; then
  openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj /CN=localhost \
    -addext subjectAltName=DNS:localhost -keyout "$D/localhost.key" -out "$D/localhost.crt" 2>/dev/null
  keytool -importcert -noprompt -alias localhost -storetype JKS -file "$D/localhost.crt" \
    -keystore "$D/truststore.jks" -storepass changeit >/dev/null
fi
sed -e "s#@DIR@#$D#g" -e "s#@STUBS@#$PWD/stubs/prosody#g" build/prosody/prosody.cfg.lua > "$D/prosody.cfg.lua"
prosody --config "$D/prosody.cfg.lua" -F > "$D/stdout.log" 2>&1 &
for _ in $(seq 50); do
  if (exec 3<>/dev/tcp/127.0.0.1/5222) 2>/dev/null; then
    exit 0
  fi
  sleep 0.2
done
echo "build/prosody/start.sh: prosody did not start" >&2
cat "$D/stdout.log" "$D/prosody.log" >&2 || true
exit 1
