/*
 * Keeps one feed question in a settable property, while the base class holds its id, type and
 * score.
 */
package life.ongo.android.app.models.api.community

/**
 * A feed item holding a question.
 */
class OGCommunityFeedQuestionResult(
    questionPayload: OGCommunityQuestion,
    id: String,
    resultType: String,
    score: Int
) : OGCommunityFeedResult(id, resultType, score) {
    var question: OGCommunityQuestion = questionPayload
}
