#!/usr/bin/env bash
# Starts the program from its launcher under Robolectric, with the server stand-in running, and
# prints the activity and fragments reached; writes a PNG of the screen (target/start.png, or $2).
# With a route path as $1 it then follows that path through the app's own router.
# Maven's test phase builds the app first (once) and then runs the start.
#   scripts/run-start.sh [/route/path] [out.png]
set -uo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test -Dtest=StartRun -Dsurefire.failIfNoSpecifiedTests=false -Dsession.test.skip=true \
  -Dstart.route="${1:-}" -Dstart.png="${2:-target/start.png}"
rc=$?
out=target/surefire-reports/com.quanetia.moodtalker.start.StartRun-output.txt
[ -f "$out" ] && grep -E '^(server|activity|fragments|png):' "$out"
exit $rc
