#!/usr/bin/env python3
"""Stand-in for the AI service (a hosted language model), which can't be reached here.

Serves the OpenAI-style chat-completions call the app's AiClient makes
(POST /v1/chat/completions) on localhost. No language model runs: the answer is written from what
the request carried - the user's last question, the NEC edition and state the system message
named, the mode, and whether a photo (an image_url part) came - so tests can see what the app sent.

    python3 stubs/ai_server.py [port]     (default 8765, the app's R.string.ai_endpoint)
"""
import json
import re
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer


def text_of(content):
    if isinstance(content, str):
        return content
    return " ".join(p.get("text", "") for p in content if p.get("type") == "text")


def answer(req):
    messages = req.get("messages", [])
    system = " ".join(text_of(m["content"]) for m in messages if m.get("role") == "system")
    users = [m for m in messages if m.get("role") == "user"]
    question = text_of(users[-1]["content"]).strip() if users else ""
    photos = sum(1 for m in users if not isinstance(m["content"], str)
                 for p in m["content"] if p.get("type") == "image_url"
                 and p.get("image_url", {}).get("url", "").startswith("data:image/jpeg;base64,"))
    edition = re.search(r"NEC (\d{4})", system)
    state = re.search(r"works in ([^(]+) \(([A-Z]{2})\)", system)
    problem = re.search(r'troubleshooting the problem "([^"]+)"', system)
    parts = [f'You asked: "{question}".' if question else "No question came.",
             f"Answering per NEC {edition.group(1)}." if edition else "No NEC edition was given.",
             f"Jurisdiction: {state.group(1)} ({state.group(2)})." if state else "No state was given."]
    if problem:
        parts.append(f"Problem: {problem.group(1)}.")
    parts.append(f"{photos} photo(s) received." if photos else "No photo received.")
    parts.append("(Stand-in service: no language model runs here.)")
    return " ".join(parts)


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        if self.path != "/v1/chat/completions":
            self.send_error(404)
            return
        try:
            req = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))))
        except ValueError:
            self.send_error(400, "body is not JSON")
            return
        body = json.dumps({"object": "chat.completion", "choices": [
            {"index": 0, "message": {"role": "assistant", "content": answer(req)}, "finish_reason": "stop"}]}).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
