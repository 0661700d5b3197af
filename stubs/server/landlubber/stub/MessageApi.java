// Feedback and messages of the replacement server: feedback types, saving feedback, the user's new messages and answers, deleting; the operator's side.
package landlubber.stub;

import static landlubber.stub.Util.map;
import static landlubber.stub.Util.refuse;
import static landlubber.stub.Util.reply;
import static landlubber.stub.Util.row;
import static landlubber.stub.Util.update;
import static landlubber.stub.Util.val;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MessageApi {

	static final List<Map<String, String>> TYPES = Arrays.asList(
			row("suggestiontype_id", "1", "comment", "功能建议"),
			row("suggestiontype_id", "2", "comment", "服务投诉"),
			row("suggestiontype_id", "3", "comment", "其他"));

	/** Operator messages as MessageInfo, feedback as SuggestionInfo, and the ids the app has already been sent. */
	static final List<Map<String, Object>> messages = new ArrayList<Map<String, Object>>();
	static final List<Map<String, String>> suggestions = new ArrayList<Map<String, String>>();
	static final Set<String> sent = new HashSet<String>();

	private MessageApi() {
	}

	static void register(Server s) {
		s.on("is_suggestion_type_update", r -> update(r, WashApi.SEEDED));
		s.on("get_suggestion_type", r -> reply("pagedatas", TYPES));
		s.on("save_suggestion", r -> {
			String type = val(r, "suggestiontype");
			boolean known = false;
			for (Map<String, String> t : TYPES) {
				known |= t.get("suggestiontype_id").equals(type);
			}
			if (val(r, "appuser_id").isEmpty() || val(r, "suggestion").isEmpty() || !known) {
				return refuse("no user, no text or unknown type");
			}
			suggestions.add(row("suggestion_id", Util.id("S"), "appuser_id", val(r, "appuser_id"),
					"suggestion", val(r, "suggestion"), "suggestiontype", type, "suggestiontime", Util.now()));
			return reply();
		});
		// GetMessageSeviceHandler and my/GetSuggestionSeviceHandler send the same appuser_id, so they can't be told
		// apart: this answers the messages shape (what is new since the last call: the app stores every item it gets),
		// and only "result" when nothing is new, which both reply classes parse.
		s.on("get_suggestion", r -> {
			String user = val(r, "appuser_id");
			List<Map<String, Object>> news = new ArrayList<Map<String, Object>>();
			List<Map<String, String>> answers = new ArrayList<Map<String, String>>();
			for (Map<String, Object> m : messages) {
				if (user.equals(m.get("appuser_id")) && sent.add((String) m.get("message_id"))) {
					news.add(m);
				}
			}
			for (Map<String, String> f : suggestions) {
				if (user.equals(f.get("appuser_id")) && f.containsKey("suggestionback") && sent.add(f.get("suggestion_id"))) {
					answers.add(f);
				}
			}
			return reply("messages", news.isEmpty() ? null : news, "suggestions", answers.isEmpty() ? null : answers);
		});
		// The app sends a message id or a feedback id, both under suggestion_id.
		s.on("delete_suggestion", r -> {
			String id = val(r, "suggestion_id");
			boolean gone = false;
			for (int i = messages.size() - 1; i >= 0; i--) {
				gone |= id.equals(messages.get(i).get("message_id")) && messages.remove(i) != null;
			}
			for (int i = suggestions.size() - 1; i >= 0; i--) {
				gone |= id.equals(suggestions.get(i).get("suggestion_id")) && suggestions.remove(i) != null;
			}
			return gone ? reply() : refuse("no such message");
		});
		s.on("operator/message", r -> {
			String user = val(r, "appuser_id"), text = val(r, "content");
			return user.isEmpty() || text.isEmpty() ? refuse("appuser_id and content") : message(user, text);
		});
		s.on("operator/answer", r -> {
			Map<String, String> f = answer(val(r, "suggestion_id"), val(r, "appuser_id"), val(r, "suggestionback"));
			return f == null ? refuse("no such feedback, or no answer") : f;
		});
	}

	/** The operator sends a user a message. */
	public static Map<String, Object> message(String user, String content) {
		synchronized (State.class) {
			Map<String, Object> m = map("message_id", Util.id("M"), "appuser_id", user, "content", content, "readflag", 0,
					"recordtime", Util.now());
			messages.add(m);
			return m;
		}
	}

	/** The operator answers a feedback (by id, or else the user's latest unanswered one); null if none. */
	public static Map<String, String> answer(String suggestionId, String user, String text) {
		synchronized (State.class) {
			Map<String, String> found = null;
			for (Map<String, String> f : suggestions) {
				found = suggestionId.isEmpty() ? f.get("appuser_id").equals(user) && !f.containsKey("suggestionback") ? f : found
						: suggestionId.equals(f.get("suggestion_id")) ? f : found;
			}
			if (found == null || text.isEmpty()) {
				return null;
			}
			found.put("suggestionback", text);
			found.put("suggestionbacktime", Util.now());
			return found;
		}
	}
}
