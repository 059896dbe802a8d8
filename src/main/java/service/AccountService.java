package service;

/**
 * Retrofit interface for the account endpoints. ProductPresenter builds it lazily through
 * LazyAccountService but sends no request through it, so it declares no calls.
 */
public interface AccountService {
}
