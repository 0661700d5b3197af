// Feedback and messages: feedback types, saving feedback, the user's new messages and answers, deleting; the operator's side.
package landlubber.stub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MessageApi {

	static final List<Map<String, String>> TYPES = Arrays.asList(
			State.row("suggestiontype_id", "1", "comment", "功能建议"),
			State.row("suggestiontype_id", "2", "comment", "服务投诉"),
			State.row("suggestiontype_id", "3", "comment", "其他"));

	/** Operator messages as MessageInfo, feedback as SuggestionInfo, and the ids the app has already been sent. */
	static final List<Map<String, Object>> messages = new ArrayList<Map<String, Object>>();
	static final List<Map<String, String>> suggestions = new ArrayList<Map<String, String>>();
	static final Set<String> sent = new HashSet<String>();

	private MessageApi() {
	}

	static void register(Server s) {
		State.on(s, "is_suggestion_type_update", r -> State.update(r, WashApi.SEEDED));
		State.on(s, "get_suggestion_type", r -> State.reply("pagedatas", TYPES));
		State.on(s, "save_suggestion", r -> {
			String type = State.val(r, "suggestiontype");
			boolean known = false;
			for (Map<String, String> t : TYPES) {
				known |= t.get("suggestiontype_id").equals(type);
			}
			if (State.val(r, "appuser_id").isEmpty() || State.val(r, "suggestion").isEmpty() || !known) {
				return Util.refuse("no user, no text or unknown type");
			}
			suggestions.add(State.row("suggestion_id", Util.id("S"), "appuser_id", State.val(r, "appuser_id"),
					"suggestion", State.val(r, "suggestion"), "suggestiontype", type, "suggestiontime", Util.now()));
			return State.reply();
		});
		// GetMessageSeviceHandler and my/GetSuggestionSeviceHandler send the same appuser_id, so they can't be told
		// apart: this answers the messages shape (what is new since the last call: the app stores every item it gets),
		// and only "result" when nothing is new, which both reply classes parse.
		State.on(s, "get_suggestion", r -> {
			String user = State.val(r, "appuser_id");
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
			return State.reply("messages", news.isEmpty() ? null : news, "suggestions", answers.isEmpty() ? null : answers);
		});
		// The app sends a message id or a feedback id, both under suggestion_id.
		State.on(s, "delete_suggestion", r -> {
			String id = State.val(r, "suggestion_id");
			boolean gone = false;
			for (int i = messages.size() - 1; i >= 0; i--) {
				gone |= id.equals(messages.get(i).get("message_id")) && messages.remove(i) != null;
			}
			for (int i = suggestions.size() - 1; i >= 0; i--) {
				gone |= id.equals(suggestions.get(i).get("suggestion_id")) && suggestions.remove(i) != null;
			}
			return gone ? State.reply() : Util.refuse("no such message");
		});
		State.on(s, "operator/message", r -> {
			String user = State.val(r, "appuser_id"), text = State.val(r, "content");
			return user.isEmpty() || text.isEmpty() ? Util.refuse("appuser_id and content") : message(user, text);
		});
		State.on(s, "operator/answer", r -> {
			Map<String, String> f = answer(State.val(r, "suggestion_id"), State.val(r, "appuser_id"), State.val(r, "suggestionback"));
			return f == null ? Util.refuse("no such feedback, or no answer") : f;
		});
	}

	/** The operator sends a user a message. */
	public static Map<String, Object> message(String user, String content) {
		synchronized (State.class) {
			Map<String, Object> m = Util.map("message_id", Util.id("M"), "appuser_id", user, "content", content, "readflag", 0,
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
