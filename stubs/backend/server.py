#!/usr/bin/env python3
"""Stand-in for the app's backend: serves the API that the app's ApiService calls, computed from
data.json (resources, ad configs, ad rule). Usage: python3 server.py [port] [data file]"""
import json, os, sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import urlparse, parse_qs

PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
DATA_FILE = sys.argv[2] if len(sys.argv) > 2 else os.path.join(os.path.dirname(__file__), "data.json")
with open(DATA_FILE) as f:
    DATA = json.load(f)
RESOURCES = sorted(DATA["resources"], key=lambda r: r["id"])


def page_of(items, query):
    page = int(query.get("page", ["1"])[0])
    limit = int(query.get("limit", ["10"])[0])
    return {"data": items[(page - 1) * limit:page * limit]}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        query = parse_qs(url.query)
        parts = url.path.strip("/").split("/")
        body = None
        if parts == ["api", "resources"]:
            kind = query.get("type", [""])[0].lower()
            body = page_of([r for r in RESOURCES if r["type"].lower() == kind], query)
        elif parts == ["api", "resources", "search"]:
            word = query.get("query", [""])[0].lower()
            body = page_of([r for r in RESOURCES if word in r["name"].lower()], query)
        elif len(parts) == 4 and parts[:2] == ["api", "resources"] and parts[3] == "details":
            found = [r for r in RESOURCES if str(r["id"]) == parts[2]]
            if found:
                body = {k: found[0][k] for k in ("id", "previewUrl", "downloadCount")}
        elif parts == ["api", "ads"]:
            body = DATA["adConfigs"]
        elif parts == ["api", "ads", "rule"]:
            body = DATA["adRule"]
        if body is None:
            self.send_error(404)
            return
        payload = json.dumps(body).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    print(f"backend on http://localhost:{PORT}/", flush=True)
    HTTPServer(("localhost", PORT), Handler).serve_forever()
