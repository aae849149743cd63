#!/usr/bin/env bash
# Starts the gift server stand-in on a catalogue (the sample one unless a path is given) and runs
# the app's start under Robolectric: launch, load, press the button, open the gift box and print it.
set -eu
cd "$(dirname "$0")/.."
catalogue=${1:-stubs/sample/catalogue.json}
java stubs/giftserver/GiftServer.java "$catalogue" &
server=$!
trap 'kill $server 2>/dev/null || true' EXIT
for i in $(seq 100); do
	(echo > /dev/tcp/127.0.0.1/80) 2>/dev/null && break
	sleep 0.2
done
mvn -q -B test -Dtest=GiftStart -Dsurefire.failIfNoSpecifiedTests=false
