#!/usr/bin/env python3
"""Stand-in for the ad service (its server can't be had here), on 127.0.0.1.

POST (or GET) /Api/applistdata answers the list of apps in adserver-apps.json beside this file;
/Api/addinstall accepts a click report. Usage: python3 stubs/adserver.py [port] (default 8765).
"""
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

APPS = os.path.join(os.path.dirname(os.path.abspath(__file__)), "adserver-apps.json")


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        self.rfile.read(int(self.headers.get("Content-Length") or 0))
        if self.path == "/Api/applistdata":
            with open(APPS, "rb") as f:
                body = f.read()
        elif self.path == "/Api/addinstall":
            body = b'{"status":"ok"}'
        else:
            self.send_error(404)
            return
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    do_GET = do_POST


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
