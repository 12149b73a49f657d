#!/usr/bin/env bash
# Starts the app with Robolectric as its host (README, "Start the app"): builds it, then runs
# com.jk.shortplay.host.AppHost, which reads short commands on standard input.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt -Dmdep.includeScope=test </dev/null >&2
exec java -Drobolectric.usePreinstrumentedJars=false -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote \
  --add-opens=java.base/java.io=ALL-UNNAMED -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" com.jk.shortplay.host.AppHostKt "$@"
