-- Stand-in for the chat server's block list, an extension of that server which prosody lacks:
-- after login the app sends <bl i="g"/> (get its list), <bl i="a;USER"/> (block USER) or <bl i="d;USER"/> (unblock) as
-- top-level stanzas. Prosody closes the stream on an element it does not know; this module keeps
-- each user's list and answers "o" (ok) to a change and "r" with the list in <b> to a get.
local st = require "util.stanza";
local store = module:open_store("chat_block");

module:hook("bl/self", function(event)
	local origin, stanza = event.origin, event.stanza;
	local code, user = (stanza.attr.i or ""):match("^(%a);?(.*)$");
	local list = store:get(origin.username) or {};
	local reply;
	if (code == "a" or code == "d") and user ~= "" then
		list[user] = code == "a" or nil;
		store:set(origin.username, list);
		reply = st.stanza("bl", { i = "o" });
	elseif code == "g" then
		local users = {};
		for blocked in pairs(list) do users[#users + 1] = blocked; end
		table.sort(users);
		reply = st.stanza("bl", { i = "r" }):text_tag("b", table.concat(users, ","));
	else
		reply = st.stanza("bl", { i = "e" });
	end
	origin.send(reply);
	return true;
end);
