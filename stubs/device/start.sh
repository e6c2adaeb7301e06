#!/usr/bin/env bash
# Starts the program for trying it by hand: builds it, then runs the replacement SAP server and the
# app's launcher under Robolectric on the console that stands in for the phone (device.AppConsole).
set -euo pipefail
cd "$(dirname "$0")/../.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/console.classpath < /dev/null
exec java -Drobolectric.usePreinstrumentedJars=false -Djdk.net.hosts.file=stubs/hosts \
  -Djavax.net.ssl.trustStore=target/sap-stub/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit \
  -Djavax.net.ssl.trustStoreType=PKCS12 -Dsapstub.keystore=target/sap-stub/server.p12 \
  -cp "target/test-classes:target/classes:$(cat target/console.classpath)" device.AppConsole 2>target/console-errors.log
