-- Prosody config for the XMPP chat tests: one host "localhost" served on loopback only.
-- build/prosody/start.sh copies it to target/prosody/ with @DIR@ set to that folder and @STUBS@ to
-- stubs/prosody (the block-list module), and starts prosody with it in the foreground.
run_as_root = true
plugin_paths = { "@STUBS@" }
certificates = "@DIR@"
pidfile = "@DIR@/prosody.pid"
data_path = "@DIR@/data"
interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
s2s_ports = { }
http_ports = { }
https_ports = { }
modules_enabled = { "roster", "saslauth", "tls", "disco", "register", "ping", "presence", "chat_block" }
modules_disabled = { "s2s", "c2s_timeout" }
allow_registration = true
min_seconds_between_registrations = 0
c2s_require_encryption = true
authentication = "internal_hashed"
log = { info = "@DIR@/prosody.log" }
VirtualHost "localhost"
    ssl = { key = "@DIR@/localhost.key", certificate = "@DIR@/localhost.crt" }
