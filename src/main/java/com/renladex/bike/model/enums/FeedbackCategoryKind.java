package com.renladex.bike.model.enums;

/**
 * Kinds of feedback categories: bike failures and other feedback.
 */
public enum FeedbackCategoryKind {
    Failure,
    Feedback
}
